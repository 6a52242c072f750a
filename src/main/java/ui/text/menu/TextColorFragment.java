/*
 * Shows the text color panel. onAttach takes the host activity as the StyleSettings target.
 * onCreateView then inflates the layout, finds the two gradient views and passes them with that
 * target to ViewHelper for binding.
 */
package ui.text.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eldetix.selvolor.R;
import com.eldetix.selvolor.utils1.GradientView;

import app.text.StyleSettings;
import app.selvolor.util.ViewHelper;

public class TextColorFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreateView, so it is already present when the gradients
     * are bound.
     */
    public StyleSettings colorMenu;
    public GradientView bottomGradient;
    public GradientView topGradient;

    public TextColorFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.subfragment_text_color_layout, container, false);

        bottomGradient= rootView.findViewById(R.id.bottom);
        topGradient= rootView.findViewById(R.id.top);
        ViewHelper.getInstance().bindGradient(topGradient,bottomGradient,1,colorMenu);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a StyleSettings; otherwise this cast throws ClassCastException
        // when the fragment attaches.
        colorMenu=(StyleSettings)getActivity();
    }
}
