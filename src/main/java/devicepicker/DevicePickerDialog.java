/*
 * Shows the picker's device list either as a modal Dialog or as a ListPopupWindow anchored to a
 * view, and create picks one per call from ResourceUtil.hasDarkPopupStyle. Both variants take the
 * same adapter, item click listener and PopupWindow dismiss listener in show, so the caller uses
 * them through the abstract show, dismiss, isShowing and refresh. Layouts, ids, drawables and
 * dimensions are found by name through ResourceUtil.getResourceId, which gives 0 for a missing
 * name. Before show, the views are null, so dismiss does nothing and isShowing returns false.
 */
package devicepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Device picker dialog that manages the actual appearance of the button or drop-down on the screen.
 */
public abstract class DevicePickerDialog
{    
    public static DevicePickerDialog create(Context context) {
        DevicePickerDialog pd;
        // The popup is chosen only on a known device whose popup drawable resource resolves to a
        // nonzero id; every other case gets the plain dialog.
        if (ResourceUtil.hasDarkPopupStyle(context))
        {
            pd = new PopupWindowPicker();
        } else {
            pd = new DialogPicker();
        }

        return pd;
    }
    
    /**
     * Dismiss the dialog
     */
    public abstract void dismiss();
    
    /**
     * Show the dialog
     * @param context Context
     * @param anchorView Anchor to display relative to
     * @param adapter Adapter with devices
     * @param itemClickListener What to do when an item is clicked
     * @param dismissListener What to do when dialog is closed
     * @param title Title to display
     * @param description Extra information
     * @param headerView Header view
     */
    public abstract void show(final Context context, 
            final View anchorView,             
            final ArrayAdapter adapter, 
            final AdapterView.OnItemClickListener itemClickListener, 
            final PopupWindow.OnDismissListener dismissListener, 
            final String title, 
            final String description, 
            final View headerView);
    
    /**
     * @return True if the dialog is currently showing
     */
    public abstract boolean isShowing();

    /**
     * Update the dialog after the device list changed
     */
    public abstract void refresh();
    
    /**
     * Manages the data representation and overall display.
     */
    public static class DialogPicker extends DevicePickerDialog
    {
        public Dialog dialog;
        public PopupWindow.OnDismissListener dismissListener;
        /**
         * Adapts the Dialog's own dismiss callback to the PopupWindow listener type, so both
         * variants report dismissal through the same interface; a null listener is skipped.
         */
        public DialogInterface.OnDismissListener dialogDismissListener = new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                // Read when the dismissal happens, so the listener given to the most recent show
                // is the one called.
                if (getDismissListener() != null)
                {
                    getDismissListener().onDismiss();
                }
            }
        };

        public DialogPicker() 
        {
        }

        private PopupWindow.OnDismissListener getDismissListener()
        {
            return dismissListener;
        }

        public void dismiss()
        {
            // Null until show has run, so an early dismiss is ignored.
            if (dialog != null)
            {
                dialog.dismiss();
            }
        }

        public void show(final Context context, 
                final View anchorView,             
                final ArrayAdapter adapter, 
                final AdapterView.OnItemClickListener itemClickListener, 
                final PopupWindow.OnDismissListener dismissListener, 
                final String title, 
                final String description, 
                final View headerView)
        {
            // Stored before the dialog exists because dialogDismissListener reads this field when
            // the dialog closes.
            this.dismissListener = dismissListener;
            View contents = createDialogView(context, title, description);
            dialog = new Dialog(context);
            // Window features must be requested before setContentView, or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contents);
            // An outside touch or the back key both dismiss the dialog, and both paths run
            // dialogDismissListener.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setOnDismissListener(dialogDismissListener);
            // The empty view is optional; if the layout has no android.R.id.empty, an empty list
            // is simply shown blank.
            View emptyAdapterView = dialog.findViewById(android.R.id.empty);
            // The cast requires the "deviceList" id in the inflated layout to name a ListView.
            ListView deviceList = (ListView) dialog.findViewById(ResourceUtil.getResourceId(context,
                    "id", "deviceList"));
            deviceList.setAdapter(adapter);
            deviceList.setOnItemClickListener(itemClickListener);
            if (emptyAdapterView != null)
            {
                deviceList.setEmptyView(emptyAdapterView);
            }
            dialog.show();
        }

        public boolean isShowing()
        {
            return dialog != null && dialog.isShowing();
        }

        /**
         * Nothing is done here; the dialog's ListView reacts to the adapter's own change
         * notifications.
         */
        public void refresh()
        {
            // no-op
        }

        public final View createDialogView(Context context, String title, String description)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, then stacked below the title header in a vertical
            // LinearLayout.
            View deviceList = inflater.inflate(ResourceUtil.getResourceId(context, "layout",
            "devicepicker_list"), null);
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            View header = inflater.inflate(ResourceUtil.getResourceId(context, "layout",
            "devicepicker_title"), null);
            TextView title1 = (TextView) header.findViewById(ResourceUtil.getResourceId(context,
            "id", "title_text1"));
            // The title goes into title_text1 and the description into title_text2.
            title1.setText(title);
            TextView title2 = (TextView) header.findViewById(ResourceUtil.getResourceId(context,
            "id", "title_text2"));
            title2.setText(description);
            ll.addView(header);
            ll.addView(deviceList);
            View fd = deviceList.findViewById(ResourceUtil.getResourceId(context, "id",
            "divider"));
            // The divider view is optional; it is colored only when the layout contains it.
            if (fd != null)
            {
                fd.setBackgroundResource(ResourceUtil.getResourceId(context, "drawable",
                "divider_color"));
            }
            return ll;
        }
    }

    /**
     * Picker shown as a ListPopupWindow anchored to a view.
     */
    public static class PopupWindowPicker extends DevicePickerDialog
    {
        public ListPopupWindow popupWindow;
        public Context context;
        public ArrayAdapter adapter;

        public PopupWindowPicker() 
        {
        }

        public void dismiss()
        {
            if (popupWindow != null)
            {
                popupWindow.dismiss();
            }
        }

        public void show(final Context context, 
                final View anchorView,             
                final ArrayAdapter adapter, 
                final AdapterView.OnItemClickListener itemClickListener, 
                final PopupWindow.OnDismissListener dismissListener, 
                final String title, 
                final String description, 
                final View headerView)
        {
            this.context = context;
            this.adapter = adapter;
            View header = createHeaderView(context, title, description);
                popupWindow = new ListPopupWindow(context);
                // A null header means the header layout is missing; the popup is then shown
                // without a prompt view.
                if (header != null)
                {
                    popupWindow.setPromptView(header);
                }
                popupWindow.setAdapter(adapter);
                popupWindow.setAnchorView(anchorView);
                // Width and the initial height come from dimension resources in pixels; the height
                // starts at the minimum and refresh changes it.
                popupWindow.setWidth(context.getResources().getDimensionPixelSize(
                        ResourceUtil.getResourceId(context,
                        "dimen", "popupWindowWidth")));
                popupWindow.setHeight(context.getResources().getDimensionPixelSize(
                        ResourceUtil.getResourceId(context,
                        "dimen", "popupWindowMinHeight")));
                // Modal, so the popup takes input focus, and a touch outside dismisses it and runs
                // dismissListener.
                popupWindow.setModal(true);
                popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
                        ResourceUtil.getResourceId(context,
                        "drawable", "popup_destination_picker_amazon_dark")));
                int offsetRes = ResourceUtil.getResourceId(context,
                        "dimen", "popupWindowVerticalOffset");
                // An id of 0 means the offset resource is missing, so the default vertical offset
                // is kept.
                if (offsetRes > 0)
                {
                    popupWindow.setVerticalOffset(context.getResources().getDimensionPixelSize(
                            offsetRes));
                }
                popupWindow.setOnItemClickListener(itemClickListener);
                popupWindow.setOnDismissListener(dismissListener);
                popupWindow.show();
                // dividers are applied to the list directly once it is shown
                ListView lv = popupWindow.getListView();
                // ListPopupWindow builds its ListView during show, so the divider can only be set
                // after it.
                lv.setDivider(context.getResources().getDrawable(
                        ResourceUtil.getResourceId(context, "drawable", "divider_color")));
                lv.setDividerHeight(context.getResources().getDimensionPixelSize(
                        ResourceUtil.getResourceId(context, "dimen", "dividerHeight")));
                // Header and footer dividers are turned off, so only dividers between device rows
                // are drawn.
                lv.setHeaderDividersEnabled(false);
                lv.setFooterDividersEnabled(false);
        }

        public boolean isShowing()
        {
            return popupWindow != null && popupWindow.isShowing();
        }

        public void refresh()
        {
            // Nothing happens while the popup is closed; the next show sizes it afresh.
            if (isShowing())
            {
                // hack to redraw the popup
                if (adapter.getCount() > 0)
                {
                    // With at least one device the popup wraps its rows; with 0 it returns to the
                    // minimum height, and calling show again applies the new height to the open
                    // window.
                    popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                }
                else
                {
                    popupWindow.setHeight(context.getResources().getDimensionPixelSize(
                            ResourceUtil.getResourceId(context, "dimen", "popupWindowMinHeight")));
                }
                popupWindow.show();
            }
            
        }

        public final View createHeaderView(Context context, String title, String description)
        {
            LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int resId = ResourceUtil.getResourceId(context,
                    "layout", "list_popup_window_header");
            // A missing header layout gives id 0, and null tells show to skip the prompt view.
            if (resId == 0)
            {
                return null;
            }
            View header = inflater.inflate(resId, null);
            // The header uses the platform text1 and text2 ids, unlike the title_text ids in
            // DialogPicker's layout.
            TextView title1 = (TextView) header.findViewById(android.R.id.text1);
            title1.setText(title);
            TextView title2 = (TextView) header.findViewById(android.R.id.text2);
            title2.setText(description);
            return header;
        }
    }
}
