/*
 * Backs the device picker list with DeviceModel rows and tracks which of them are selected. Rows
 * are drawn as radio buttons when ResourceUtil.isAmazonDevice() is true and the row layout has a
 * radioBtn view; otherwise they show a title and a check image. Taps reach selectModel, which
 * replaces the selection in single-select mode and toggles it in multi-select mode. Data-source
 * setup, filtering and enabling are delegated to DeviceListArrayAdapterHelper, and
 * notifyDataSetChanged also informs the DevicePickerView container.
 */
package devicepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amazon.whisperlink.devicepicker.android.DeviceModel;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.d_2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class DeviceListArrayAdapter extends ArrayAdapter<DeviceModel>
{
    /**
     * Set on radio buttons in getRadioView; each button's tag holds its DeviceModel.
     */
    public class ClickListener
        implements android.view.View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            Log.b("DeviceListArrayAdapter", (new StringBuilder()).append("ClickListener:onClick:").append(view).toString());
            selectModel((DeviceModel)view.getTag());
        }

        public ClickListener()
        {
        }

    }

    /**
     * Stored as the row view's tag so recycled rows skip findViewById. Only the fields for the row
     * style in use are filled.
     */
    public static class ViewHolder
    {

        public ImageView checkBox;
        public RadioButton radioButton;
        public TextView subtitle;
        public TextView title;

    }


    /**
     * Static, so the layout picked by the most recent constructor call is used for every
     * instance's rows.
     */
    public static int layoutId;
    public Comparator<Device> comparator;
    public DevicePickerView container;
    public final DeviceListArrayAdapterHelper sourceManager;
    public final Context context;
    public final ClickListener clickListener;
    /**
     * Zero or less means no cap on getCount.
     */
    public int maxVisible;
    public boolean multiSelect;
    /**
     * Membership is checked with List.contains, so it depends on DeviceModel.equals. setSelected,
     * removeDevice and getDevicePosition all look up newly built DeviceModel objects.
     */
    public final List<DeviceModel> selectedModels;

    public DeviceListArrayAdapter(Context context1)
    {
        // The super call resolves the layout, which also sets the static layoutId that the row
        // builders use.
        super(context1, resolveLayoutId(context1));
        container = null;
        maxVisible = 0;
        multiSelect = false;
        clickListener = new ClickListener();
        context = context1;
        selectedModels = new ArrayList<DeviceModel>();
        sourceManager = new DeviceListArrayAdapterHelper(context1, this);
    }

    public final void clearSelection()
    {
        selectedModels.clear();
    }

    /**
     * A recycled view keeps its holder but gets this row's model on the title tag, which
     * handleClick reads back. The subtitle is always hidden. The check image is visible only for
     * selected models and otherwise INVISIBLE, so it keeps its space.
     */
    public final View getDeviceView(int i, View view, ViewGroup viewgroup)
    {
        DeviceModel devicemodel = (DeviceModel)getItem(i);
        if (view == null)
        {
            LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService("layout_inflater");
            view = layoutinflater.inflate(layoutId, null);
            ViewHolder holder = new ViewHolder();
            holder.title = (TextView)view.findViewById(android.R.id.text1);
            holder.subtitle = (TextView)view.findViewById(android.R.id.text2);
            holder.checkBox = (ImageView)view.findViewById(android.R.id.checkbox);
            holder.title.setTag(devicemodel);
            view.setTag(holder);
        } else
        {
            ((ViewHolder)view.getTag()).title.setTag(devicemodel);
        }
        ViewHolder holder = (ViewHolder)view.getTag();
        holder.title.setText(devicemodel.getDevice().getFriendlyName());
        if (holder.subtitle != null)
        {
            holder.subtitle.setVisibility(View.GONE);
        }
        if (holder.checkBox != null)
        {
            i = ResourceUtil.getResourceId(context, "drawable", "btn_check_buttonless_off_amazon_dark");
            holder.checkBox.setImageResource(i);
            if (isSelected(devicemodel))
            {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else
            {
                holder.checkBox.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    /**
     * The model, label, checked state and click listener are set again on every call because a
     * recycled button may now show another row.
     */
    public final View getRadioView(int i, View view, ViewGroup viewgroup)
    {
        DeviceModel devicemodel = (DeviceModel)getItem(i);
        if (view == null)
        {
            LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService("layout_inflater");
            view = layoutinflater.inflate(layoutId, null);
            ViewHolder holder = new ViewHolder();
            i = ResourceUtil.getResourceId(context, "id", "radioBtn");
            holder.radioButton = (RadioButton)view.findViewById(i);
            view.setTag(holder);
        }
        ViewHolder holder = (ViewHolder)view.getTag();
        if (holder.radioButton != null)
        {
            holder.radioButton.setTag(devicemodel);
            holder.radioButton.setText(devicemodel.getDevice().getFriendlyName());
            holder.radioButton.setChecked(isSelected(devicemodel));
            holder.radioButton.setOnClickListener(clickListener);
        }
        return view;
    }

    // Inflates the row layout to check whether it contains a radio button
    public final boolean isRadioLayout()
    {
        LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService("layout_inflater");
        View view = layoutinflater.inflate(layoutId, null);
        int i = ResourceUtil.getResourceId(context, "id", "radioBtn");
        return (RadioButton)view.findViewById(i) != null;
    }

    public final boolean isSelected(DeviceModel devicemodel)
    {
        return selectedModels.contains(devicemodel);
    }

    /**
     * In single-select mode the selection becomes just this device, and the container is told on
     * the main thread that selection is complete. In multi-select mode the model is toggled and no
     * completion is sent. Either way the list redraws.
     */
    public final void selectModel(DeviceModel devicemodel)
    {
        if (container != null)
        {
            container.getView();
        }
        if (!multiSelect)
        {
            clearSelection();
            setSelected(devicemodel.getDevice(), true);
            if (container != null)
            {
                ResourceUtil.runOnMainThread(new Runnable() {

                    @Override
                    public void run()
                    {
                        container.onSelectionComplete();
                    }
                });
            }
        } else
        {
            toggleSelection(devicemodel);
            isSelected(devicemodel);
        }
        notifyDataSetChanged();
    }

    public final void toggleSelection(DeviceModel devicemodel)
    {
        if (isSelected(devicemodel))
        {
            selectedModels.remove(devicemodel);
            return;
        } else
        {
            selectedModels.add(devicemodel);
            return;
        }
    }

    public void addDataSource(DeviceDataSource devicedatasource)
    {
        Log.b("DeviceListArrayAdapter", "addDataSource");
        sourceManager.addDataSource(devicedatasource);
    }

    /**
     * No duplicate check is made here.
     */
    public void addDevice(Device device)
    {
        super.add(new DeviceModel(device));
    }

    /**
     * Selection is dropped with the rows.
     */
    @Override
    public void clear()
    {
        Log.b("DeviceListArrayAdapter", "clear");
        clearSelection();
        super.clear();
    }

    /**
     * Example: with 12 devices and maxVisible 5 the count is 5; with maxVisible 0 it is 12. Rows
     * beyond the cap stay stored but are not shown.
     */
    @Override
    public int getCount()
    {
        int i = super.getCount();
        if (maxVisible > 0 && i > maxVisible)
        {
            return maxVisible;
        } else
        {
            return i;
        }
    }

    /**
     * Returns -1 when no stored model equals a new DeviceModel for the device.
     */
    public int getDevicePosition(Device device)
    {
        return super.getPosition(new DeviceModel(device));
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Evaluated for every row, so the radio style needs both conditions each time.
        if (ResourceUtil.isAmazonDevice() && isRadioLayout())
        {
            return getRadioView(i, view, viewgroup);
        } else
        {
            return getDeviceView(i, view, viewgroup);
        }
    }

    /**
     * Requires setContainer first. The model comes from the title tag in the check style, or from
     * the radio button tag otherwise.
     */
    public void handleClick(View view)
    {
        Log.b("DeviceListArrayAdapter", "handleOnClick");
        if (container == null)
        {
            throw new NullPointerException("DeviceListContainer is null");
        }
        ViewHolder holder = (ViewHolder)view.getTag();
        DeviceModel devicemodel;
        if (holder.title != null)
        {
            devicemodel = (DeviceModel)holder.title.getTag();
        } else
        {
            devicemodel = (DeviceModel)holder.radioButton.getTag();
        }
        selectModel(devicemodel);
    }

    /**
     * With ArrayAdapter's default notify-on-change, add, remove, clear and sort also come through
     * here and reach the container.
     */
    @Override
    public void notifyDataSetChanged()
    {
        Log.b("DeviceListArrayAdapter", "notifyDataSetChanged");
        super.notifyDataSetChanged();
        if (container != null)
        {
            container.onDataSetChanged();
        }
    }

    public void onDetach()
    {
        Log.b("DeviceListArrayAdapter", "onDetachFromWindow");
        sourceManager.onDetach();
    }

    public void refresh()
    {
        sourceManager.refresh();
    }

    public void removeDevice(Device device)
    {
        Log.b("DeviceListArrayAdapter", (new StringBuilder()).append("remove device:").append(d_2.P(device)).toString());
        // Deselecting first keeps a removed device from staying selected.
        setSelected(device, false);
        super.remove(new DeviceModel(device));
    }

    public void setComparator(Comparator<Device> comparator1)
    {
        Log.b("DeviceListArrayAdapter", "setComparator");
        comparator = comparator1;
    }

    public void setAllowedTypes(Set<String> set)
    {
        sourceManager.setAllowedTypes(set);
    }

    public void setContainer(DevicePickerView devicepickerview)
    {
        Log.b("DeviceListArrayAdapter", "setContainer");
        container = devicepickerview;
    }

    public void setCustomFilter(DeviceFilter devicefilter)
    {
        Log.b("DeviceListArrayAdapter", "setCustomFilter");
        sourceManager.setCustomFilter(devicefilter);
    }

    /**
     * Devices need not be in the list yet. Earlier selections are kept, and a null list is
     * ignored.
     */
    public void setInitialDevices(List<Device> list)
    {
        Log.b("DeviceListArrayAdapter", "setInitialDevices");
        if (list == null)
        {
            return;
        }
        for (Device device : list)
        {
            setSelected(device, true);
        }
        notifyDataSetChanged();
    }

    public void setListener(DeviceSelectionListener deviceselectionlistener)
    {
        Log.b("DeviceListArrayAdapter", "setListener");
    }

    public void setMaxVisible(int i)
    {
        maxVisible = i;
    }

    public void setMultiSelect(boolean flag)
    {
        Log.b("DeviceListArrayAdapter", "setMultiSelect");
        multiSelect = flag;
    }

    public void setServiceIds(List<String> list)
    {
        Log.b("DeviceListArrayAdapter", "setServiceIds");
        sourceManager.setServiceIds(list);
    }

    /**
     * isSelected is checked before adding, so no duplicate is stored; List.remove drops one equal
     * model.
     */
    public void setSelected(Device device, boolean flag)
    {
        Log.b("DeviceListArrayAdapter", (new StringBuilder()).append("setSelected:").append(d_2.P(device)).append(";").append(flag).toString());
        DeviceModel devicemodel = new DeviceModel(device);
        if (flag)
        {
            if (!isSelected(devicemodel))
            {
                selectedModels.add(devicemodel);
            }
            return;
        } else
        {
            selectedModels.remove(devicemodel);
            return;
        }
    }

    public void setUp()
    {
        Log.b("DeviceListArrayAdapter", "setUp");
        sourceManager.enable();
    }

    /**
     * Adapts the Device comparator to DeviceModel rows. With no comparator the perf start and end
     * markers are still logged, but the order is unchanged.
     */
    public void sortDevices()
    {
        Log.i("DeviceListArrayAdapter", "DevicePicker_Sort", "Perf Logging", Log.LogHandler.PerfIndicator.START);
        if (comparator != null)
        {
            final Comparator<Device> devicecomparator = comparator;
            sort(new Comparator<DeviceModel>() {

                @Override
                public int compare(DeviceModel lhs, DeviceModel rhs)
                {
                    return devicecomparator.compare(lhs.getDevice(), rhs.getDevice());
                }
            });
        }
        Log.i("DeviceListArrayAdapter", "DevicePicker_Sort", "Perf Logging", Log.LogHandler.PerfIndicator.END);
    }

    public void tearDown()
    {
        Log.b("DeviceListArrayAdapter", "tearDown");
        sourceManager.disable();
    }

    /**
     * Chooses the popup row layout when the context has the dark popup style, otherwise the
     * standard row layout.
     */
    public static int resolveLayoutId(Context context1)
    {
        if (ResourceUtil.hasDarkPopupStyle(context1))
        {
            layoutId = ResourceUtil.getResourceId(context1, "layout", "devicepicker_popup_row");
        } else
        {
            layoutId = ResourceUtil.getResourceId(context1, "layout", "devicepicker_row");
        }
        return layoutId;
    }

}
