/*
 * Shares one DefaultDeviceDataSource per service-id list by reference counting. getDataSource
 * treats null and an empty list as the same key, creates the source on the first request and
 * counts every request. removeDataSource finds the entry through the source's own getServiceIds
 * copy and counts down; when no references remain it drops the entry and tears the source down.
 * Each getDataSource call should therefore be matched by one removeDataSource call.
 */
package devicepicker;

import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.c_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultDeviceDataSourceCache
{
    /**
     * Pairs a source with the number of outstanding getDataSource calls for its key. The counters
     * synchronize on the entry, and the cache also calls them while holding the map lock.
     */
    public static class DataSourceEntry
    {

        public DefaultDeviceDataSource source;
        public int refCount;

        public final synchronized void decrementRefCount()
        {
            refCount = refCount - 1;
            Log.b("DefaultDeviceDataSourceCache", (new StringBuilder()).append("decrementRefCount: sid ").append(source.getServiceIds()).append(" new refCount ").append(refCount).toString());
        }

        public final synchronized void incrementRefCount()
        {
            refCount = refCount + 1;
            Log.b("DefaultDeviceDataSourceCache", (new StringBuilder()).append("incrementRefCount: sid ").append(source.getServiceIds()).append(" new refCount ").append(refCount).toString());
        }

        public final synchronized boolean hasReferences()
        {
            return refCount > 0;
        }

        /**
         * Passes source.tearDown() to c_2.o inside a Runnable instead of calling it directly.
         */
        public final void tearDownSource()
        {
            c_2.o("DefaultDeviceDataSourceCache_tearDn", new Runnable() {

                @Override
                public void run()
                {
                    source.tearDown();
                }
            });
        }

        public DataSourceEntry(List<String> list)
        {
            source = null;
            refCount = 0;
            source = new DefaultDeviceDataSource(list);
        }
    }


    /**
     * Keys compare by list contents; null stands for both null and an empty list. Access is
     * guarded by synchronizing on the map itself.
     */
    public static Map<List<String>, DataSourceEntry> dataSources = new HashMap<List<String>, DataSourceEntry>();

    public DefaultDeviceDataSourceCache()
    {
    }

    public static DefaultDeviceDataSource getDataSource(List<String> list)
    {
        Log.b("DefaultDeviceDataSourceCache", (new StringBuilder()).append("getDataSource: dataSourceMap instance:").append(dataSources).toString());
        // Maps [] to null, so both share one source, and that source stores null as its
        // serviceIds, which keeps removeDataSource's lookup key consistent.
        if (list != null && list.isEmpty())
        {
            list = null;
        }
        DefaultDeviceDataSource source;
        synchronized (dataSources)
        {
            DataSourceEntry entry = dataSources.get(list);
            if (entry == null)
            {
                Log.b("DefaultDeviceDataSourceCache", (new StringBuilder()).append("getDataSource: creating new data source:").append(list).toString());
                entry = new DataSourceEntry(list);
                dataSources.put(list, entry);
            }
            entry.incrementRefCount();
            source = entry.source;
        }
        return source;
    }

    /**
     * Null, and sources not in the map, are ignored. The key is removed before teardown, so a
     * later getDataSource for the same list creates a new source.
     */
    public static void removeDataSource(DefaultDeviceDataSource defaultdevicedatasource)
    {
        if (defaultdevicedatasource == null)
        {
            return;
        }
        List<String> list = defaultdevicedatasource.getServiceIds();
        synchronized (dataSources)
        {
            DataSourceEntry datasourceentry = dataSources.get(list);
            if (datasourceentry != null)
            {
                datasourceentry.decrementRefCount();
                if (!datasourceentry.hasReferences())
                {
                    dataSources.remove(list);
                    datasourceentry.tearDownSource();
                }
                Log.b("DefaultDeviceDataSourceCache", (new StringBuilder()).append("removeDataSource: after remove dataSourceMap instance:").append(dataSources).toString());
            }
        }
    }
}
