package screens;

import androidx.fragment.app.Fragment;

/**
 * A screen with no content of its own, which FragmentFactory can create by name.
 */
public class ScreenFragment extends Fragment {
}
