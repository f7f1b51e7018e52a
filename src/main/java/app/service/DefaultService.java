/*
 * Base for services that hold a Description, a callback registry and an executor. A constructor
 * either takes a description as given or builds one from a sid, falling back to a description
 * carrying only that sid; both then build the callback registry from getCallbackTypes.
 * refreshDescription replaces the description with the registrar's result. initExecutor creates
 * the executor plus a legacy wrapper, and setExecutor and setLegacyExecutor shut down the current
 * executor before replacing it.
 */
package app.service;

import app.rpc.service.RegistrarService;
import app.util.StringUtil;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.DescriptionFilter;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.util.Log;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public abstract class DefaultService extends com.amazon.whisperlink.services.a_2 implements DescriptionRefreshProcessor {
    @Deprecated
    public volatile DefaultService.LegacyExecutor legacyExecutor;
    public volatile Executor executor;
    public DeviceCallbackRegistry callbackRegistry;
    @Deprecated
    public Class<?>[] callbackTypes;
    public Description description;

    /**
     * The given description is stored as is, with no lookup.
     */
    public DefaultService(Description description) {
        this.description = description;
        // Runs during construction, so a subclass override of getCallbackTypes executes before the
        // subclass's own fields are initialized and must not rely on them.
        this.initCallbacks();
    }

    public DefaultService(String sid) {
        // A null or empty sid leaves description null.
        if (!StringUtil.isEmpty(sid)) {
            try {
                DescriptionFilter filter = new DescriptionFilter(sid, com.amazon.whisperlink.util.d_2.w(false));
                this.description = com.amazon.whisperlink.util.d_2.R(filter);
            } catch (Exception e) {
                Log.l("DefaultService", "Attempted quickDescriptionLookup before core ready.", e);
            }

            if (this.description == null) {
                Log.d("DefaultService", "Failed to create Description during DefaultService creation for service " + sid);
                // Fallback description carries only the sid.
                this.description = new Description();
                this.description.setSid(sid);
            }
        }

        this.initCallbacks();
    }

    @Override
    public final Description getDescription() {
        return this.description;
    }

    @Override
    public void refreshDescription(RegistrarService registrar, List<String> values) throws TException {
        // The registrar's returned description replaces the stored one, and later getDescription
        // calls return it.
        this.description = registrar.registerService(this.description, values);
    }

    public int getThreadPoolSize() {
        // Pool size used by initExecutor; subclasses override it to change the size.
        return 5;
    }

    public Class<?>[] getCallbackTypes() {
        // Null makes the registry support no type, so every registerCallback is then rejected.
        return null;
    }

    public final void initCallbacks() {
        Class<?>[] types = this.getCallbackTypes();
        this.callbackRegistry = new DeviceCallbackRegistry(types);
        // callbackTypes is left unchanged when the subclass declares none.
        if (types != null) {
            this.callbackTypes = types;
        }

    }

    public void initExecutor() {
        this.executor = com.amazon.whisperlink.util.c_2.i("DefaultService", this.getThreadPoolSize());
        // The wrapper reads the executor field on each call, so after setExecutor it uses the new
        // executor.
        this.legacyExecutor = new DefaultService.LegacyExecutor() {
            @Override
            public void execute(Runnable runnable) throws TTransportException {
                DefaultService.this.executor.execute(runnable);
            }

            @Override
            public void shutdown() {
                // Shutting down the wrapper shuts down whatever executor is current.
                DefaultService.this.shutdownExecutor();
            }
        };
    }

    public final void shutdownExecutor() {
        // A null executor or one of another type is left running.
        if (this.executor != null) {
            if (this.executor instanceof ExecutorService) {
                ((ExecutorService)this.executor).shutdown();
            } else if (this.executor instanceof LegacyExecutorAdapter) {
                ((LegacyExecutorAdapter)this.executor).shutdown();
            } else if (this.executor instanceof com.amazon.whisperlink.util.b_2) {
                ((com.amazon.whisperlink.util.b_2)this.executor).n(2000L, 5000L);
            }
        }

    }

    public void registerCallback(Class<?> type, DeviceCallback callback) {
        this.callbackRegistry.addCallback(type, callback);
    }

    public void unregisterCallback(Class<?> type, DeviceCallback callback) {
        this.callbackRegistry.removeCallback(type, callback);
    }

    public void setExecutor(Executor executor) {
        // Shuts down the previous executor first, so tasks still queued on it may not run.
        this.shutdownExecutor();
        this.executor = executor;
    }

    @Deprecated
    public void setLegacyExecutor(DefaultService.LegacyExecutor legacyExecutor) {
        // Routes all work through the adapter; the legacy field is updated only after the previous
        // executor was shut down.
        this.setExecutor(new LegacyExecutorAdapter(legacyExecutor));
        this.legacyExecutor = legacyExecutor;
    }

    @Deprecated
    public static class LegacyExecutorAdapter implements Executor {
        public DefaultService.LegacyExecutor delegate;

        public LegacyExecutorAdapter(DefaultService.LegacyExecutor delegate) {
            this.delegate = delegate;
        }

        @Override
        public void execute(Runnable runnable) {
            try {
                this.delegate.execute(runnable);
            } catch (TTransportException e) {
                // Executor.execute cannot throw a checked exception, so the transport error is
                // rethrown unchecked.
                throw new RuntimeException("Cannot run service", e);
            }
        }

        public void shutdown() {
            this.delegate.shutdown();
        }
    }

    @Deprecated
    public interface LegacyExecutor {
        void execute(Runnable runnable) throws TTransportException;

        void shutdown();
    }
}
