/*
 * Declares no members of its own, so implementers only take on ContentStateView's contract.
 */
package app.usage.events;

import app.base.ui.ContentStateView;

public interface ConversionView extends ContentStateView {

}
