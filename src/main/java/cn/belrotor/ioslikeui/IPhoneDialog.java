/*
 * Builds and shows a titled dialog without the platform title bar. BuilderEx collects a title
 * resource, an optional view with its height, and two optional buttons. show inflates the dialog
 * layout, fills in or hides parts according to what was set, shows the dialog and records it in a
 * static field shared by all builders. Each button's click runs its listener and then dismisses
 * the dialog.
 */
package cn.belrotor.ioslikeui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a custom view and up to two buttons, made by BuilderEx.
 */
public class IPhoneDialog extends Dialog {

    public IPhoneDialog(Context context) {
        super(context);
        // Done in the constructor so it precedes the setContentView that show calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class BuilderEx {
        /**
         * Shared by every builder and replaced on each show; it keeps the last dialog even after
         * that dialog is dismissed.
         */
        private static Dialog currentDialog;
        private final Context context;
        private int titleId;
        private View view;
        /**
         * Used as the height in the custom view's FrameLayout parameters; either a pixel value or
         * a LayoutParams constant.
         */
        private int viewHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
        /**
         * String resource ids; 0, the default, hides the matching button.
         */
        private int positiveText;
        private int negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;

        public BuilderEx(Context context) {
            this.context = context;
        }

        /**
         * The dialog that show() showed last.
         */
        public static Dialog getCurrentDialog() {
            return currentDialog;
        }

        public BuilderEx setTitle(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public BuilderEx setView(View view) {
            this.view = view;
            return this;
        }

        public BuilderEx setViewHeight(int viewHeight) {
            this.viewHeight = viewHeight;
            return this;
        }

        public BuilderEx setPositiveButton(int textId, View.OnClickListener listener) {
            positiveText = textId;
            positiveListener = listener;
            return this;
        }

        public BuilderEx setNegativeButton(int textId, View.OnClickListener listener) {
            negativeText = textId;
            negativeListener = listener;
            return this;
        }

        public IPhoneDialog show() {
            IPhoneDialog dialog = new IPhoneDialog(context);
            View content = LayoutInflater.from(context).inflate(R$layout.iphone_dlg_ex, null);
            TextView title = (TextView) content.findViewById(R$id.title_view);
            // A title id of 0 leaves whatever text the layout gives the title view.
            if (titleId != 0) {
                title.setText(titleId);
            }
            // The view fills the width and takes viewHeight, which wraps its content by default.
            if (view != null) {
                ((FrameLayout) content.findViewById(R$id.frame_container)).addView(view,
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, viewHeight));
            }
            // button1 carries the negative action and button2 the positive one.
            bindButton(dialog, (Button) content.findViewById(R$id.button1), negativeText, negativeListener);
            bindButton(dialog, (Button) content.findViewById(R$id.button2), positiveText, positiveListener);
            dialog.setContentView(content);
            dialog.show();
            // Set only after show, so getCurrentDialog never returns a dialog that has not been
            // shown.
            currentDialog = dialog;
            return dialog;
        }

        /**
         * A button runs its listener, if any, and then dismisses the dialog.
         */
        private static void bindButton(final Dialog dialog, Button button, int textId,
                final View.OnClickListener listener) {
            // Example: setPositiveButton(0, l) leaves button2 hidden and l never attached.
            if (textId == 0) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(textId);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    // Dismissal follows the listener, so the listener can still read the dialog's
                    // views.
                    dialog.dismiss();
                }
            });
        }
    }
}
