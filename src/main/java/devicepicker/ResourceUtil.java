package devicepicker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.whisperlink.util.Log;

import device.net.DeviceUtil;

import java.lang.reflect.Field;

/**
 * Utility functions for managing resources related to the device picker
 */
public class ResourceUtil
{
    /**
     * Gets a resource identifier from the device picker project by type and name
     * 
     * @param resType
     *            the type of resource
     * @param name
     *            the given name of the resource
     * @return the resource identifier, or 0 if it could not be found
     */
    public static int getResourceId(Context context, String resType, String name)
    {
        // All picker resources are looked up in the R classes of this single package, not those of
        // the host app.
        return lookupResourceId(context, "com.amazon.whisperlink.devicepicker.android.resources", resType, name);
    }
    
    /**
     * Gets a matching resource using the input package, resource type and name
     * @param packageName
     *            the package containing the R class
     * @param resType
     *            the type of resource
     * @param name
     *            the name set to the resource
     * @return int resource identifier
     */
    public static int lookupResourceId(Context context, String packageName, String resType, String name)
    {
        // Every lookup failure is logged and leaves id at 0. Callers read 0 as "resource missing",
        // as hasDarkPopupStyle and createHeaderView do.
        int id = 0;
        try
        {
            // Resource types are nested classes, e.g. type "layout" maps to R$layout.
            Class<?> rClass = Class.forName(packageName + ".R$" + resType);
            Field field = rClass.getField(name);
            // Static int field, so no instance is passed.
            id = field.getInt(null);
        }
        catch (IllegalArgumentException iae)
        {
            Log.e("Util", "error retrieving resource", iae);
        }
        catch (SecurityException se)
        {
            Log.e("Util", "error retrieving resource", se);
        }
        catch (IllegalAccessException e)
        {
            Log.e("Util", "error retrieving resource", e);
        }
        catch (NoSuchFieldException e)
        {
            Log.e("Util", "error retrieving resource", e);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("Util", "error retrieving resource", e);
        }

        Log.b("Util", "getResIdentifier:" + resType + ":" + name + "=" + id);
        return id;
    }
    
    /**
     * Executes a runnable on the main thread
     * @param r Runnable
     */
    public static void runOnMainThread(Runnable r) {
        // Posting always defers the runnable, even when called on the main thread, so it never
        // runs inside the caller.
        Handler h = new Handler(Looper.getMainLooper());
        h.post(r);
    }
    
    public static boolean isAmazonDevice()
    {
        return DeviceUtil.isKodiakDevice();
    }
    
    /**
     * Returns whether the popup window version of the picker should be used.
     * @return true if the device is known and the dark popup drawable is available.
     */
    public static boolean hasDarkPopupStyle(Context context)
    {
        // Both checks must hold: a known device and a present dark popup drawable. Otherwise
        // create falls back to the Dialog form.
        return (DeviceUtil.isKnownDevice())
            && (ResourceUtil.getResourceId(context, "drawable", "popup_destination_picker_amazon_dark") != 0);
    }
}
