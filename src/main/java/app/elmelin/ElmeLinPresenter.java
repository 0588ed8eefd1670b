/*
 * Abstract contract for the ElmeLin screen presenter bound to an ElmeLinView, covering navigation,
 * closing, activation toggling, deactivation, PIN retry and product selection.
 */
package app.elmelin;

import presenter.BasePresenter;

import elmelin.ElmeLinView;

public abstract class ElmeLinPresenter extends BasePresenter<ElmeLinView> {

	public abstract void openTopUpDetails();

	public abstract void closeScreen();

	public abstract void requestDeactivation();

	public abstract void submitPin(String pin);

	public abstract void toggleElmeLin();

	public abstract void setSoc(String productId);
}
