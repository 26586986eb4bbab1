/*
 * Builds one onboarding page from the "type" argument, screen_1 to screen_4. Pages screen_2 and
 * screen_3 hold an EditText that is filled from preferences. Its text is saved back under the key
 * Constants.getKeyByTag gives for that field and page, both when it loses focus and when the
 * keyboard's Done action is pressed.
 */
package com.elrimex.judastadeo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class OnboardingFragment extends Fragment {
    View view;
    /**
     * Defaults to screen_1 and is reset in onCreateView before the arguments are read.
     */
    String type = "screen_1";
    EditText editText;
    View.OnFocusChangeListener textFocus = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) saveText();
        }
    };
    /**
     * Returns false for any action other than Done so the default handling runs. For Done it
     * consumes the event, and on pages 2 and 3 saves the text and hides the keyboard through
     * OnboardingActivity, so the fragment must be hosted there.
     */
    TextView.OnEditorActionListener editorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if(actionId != EditorInfo.IME_ACTION_DONE)
                return false;

            switch (type) {
                case "screen_2":
                case "screen_3":
                    String text = v.getText().toString();
                    Log.d("onEditorAction", "TEXT ======== onEditorAction() " + type +  " = " + text);
                    // Empty text is not saved, so clearing the field keeps the previously stored
                    // value.
                    if(!TextUtils.isEmpty(text))
                        Constants.savePrefsByKey(getActivity(), Constants.getKeyByTag(v, type), text);

                    ((OnboardingActivity)getActivity()).hideKeyboard();
                    break;

                default:
                    return true;
            }
            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        Bundle args = getArguments();
        type = "screen_1";
        if(args != null) {
            type = args.getString("type");
        }
        // A type outside the four cases leaves view as it was, null on first creation.
        switch (type) {
            case "screen_1":
                view = inflater.inflate(R.layout.onbording_screen1, container,false);
                break;
            case "screen_2":
                view = inflater.inflate(R.layout.onbording_screen2, container,false);
                editText = view.findViewById(R.id.edtxt1);
                editText.setOnFocusChangeListener(textFocus);
                editText.setText(Constants.getPrefsByKey(getActivity(), Constants.getKeyByTag(editText, "screen_2")));
                editText.setOnEditorActionListener(editorListener);
                break;
            case "screen_3":
                view = inflater.inflate(R.layout.onbording_screen3, container,false);
                editText = view.findViewById(R.id.edtxt1);
                editText.setOnFocusChangeListener(textFocus);
                editText.setText(Constants.getPrefsByKey(getActivity(), Constants.getKeyByTag(editText, "screen_3")));
                editText.setOnEditorActionListener(editorListener);
                break;
            case "screen_4":
                view = inflater.inflate(R.layout.onbording_screen4, container,false);
                break;
        }

        return view;
    }
    /**
     * Returns true only for pages with a text field; editText is null on pages 1 and 4, and this
     * switch keeps it from being read there.
     */
    boolean saveText() {
        switch (type) {
            case "screen_2":
            case "screen_3":
                String text = editText.getText().toString();
                Log.d("saveText", "TEXT ======== Focus " + text + " tag " + type);
                if(!TextUtils.isEmpty(text))
                    Constants.savePrefsByKey(getActivity(), Constants.getKeyByTag(editText,type), text);

                return true;
        }
        return false;
    }

}
