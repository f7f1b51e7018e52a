package devicepicker;

import android.view.View;

/**
 * Implemented by DevicePicker, which passes itself to its adapter as container.
 */
public interface DevicePickerView
{

    /**
     * Dismiss device picker from the screen
     */
    void dismiss();

    /**
     * Update view when a device is added or removed
     */
    void onDeviceListChanged();
    
    View getView();
}
