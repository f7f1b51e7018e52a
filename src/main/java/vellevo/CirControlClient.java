/*
 * Connects an Android client to a remote service through Messenger objects and relays the
 * service's replies to a caller-supplied UI handler. connect starts and then binds the service.
 * When the binding arrives, the client stores the service messenger, marks itself bound, registers
 * with message type 1 carrying a random RID, and posts type 8 to the UI. Every outgoing message
 * carries clientMessenger as replyTo, so replies reach ReplyHandler, which forwards types 1, 2, 6
 * and 7 to the UI handler. transmitIrCommand sends type 4 with the command, a fresh RID and a drop
 * flag. disconnect unregisters with type 2, unbinds, then stops the service.
 */
package vellevo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.htc.htcircontrol.HtcIrData;

import java.util.UUID;

public class CirControlClient {
    /**
     * Stays null when the constructor gets a null context, and then every method that checks it
     * does nothing but log.
     */
    public Context context = null;
    /**
     * Set as replyTo on each outgoing message, so service replies are handled by ReplyHandler.
     */
    public final Messenger clientMessenger;
    public Messenger serviceMessenger = null;
    /**
     * Written by the connection callbacks and by unbindService; sendToService refuses to send
     * while it is false.
     */
    public boolean bound = false;
    public Handler handler = null; //user ui handler
    public String logTag = "CIRControl";

    public CirControlClient(Context context, Handler handler) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so the client
        // must be built on a thread that has one.
        this.clientMessenger = new Messenger(new ReplyHandler());
        // With a null context the handler argument is ignored as well, leaving UI delivery
        // disabled.
        if (context != null) {
            this.context = context;
            this.handler = handler;
        }
    };

    public class ReplyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Known reply types are forwarded with the same what, data and args; types 1, 2 and 6
            // return at once, while type 7 and unknown types reach super.handleMessage.
            switch (msg.what) {
                case 1: // learn IR result
                    Log.w(logTag, "Got <MSG_RET_LEARN_IR>");
                    sendToUi(msg.what, msg.getData(), msg.arg1, msg.arg2);
                    return;
                case 2: // transmit IR result
                    Log.w(logTag, "Got <MSG_RET_TRANSMIT_IR>");
                    sendToUi(msg.what, msg.getData(), msg.arg1, msg.arg2);
                    return;
                case 6: // cancel result
                    Log.w(logTag, "Got <MSG_RET_CANCEL>");
                    sendToUi(msg.what, msg.getData(), msg.arg1, msg.arg2);
                    return;
                case 7: // discard result
                    Log.w(logTag, "Got <MSG_RET_DISCARD>");
                    sendToUi(msg.what, msg.getData(), msg.arg1, msg.arg2);
                    break;
                default:
                    break;
            }
        super.handleMessage(msg);
        }
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            serviceMessenger = new Messenger(service);
            Log.w(logTag, "onServiceConnected register client");          
            // Must be set before the registration send below, because sendToService drops messages
            // while bound is false.
            bound = true;
            Bundle data = new Bundle();
            data.putSerializable("RID", java.util.UUID.randomUUID());
            // register this client
            sendToService(1, data);

            // deliver bound message to ui
            sendToUi(8, null, 0, 0);
        }

        public void onServiceDisconnected(ComponentName className) {
            Log.w(logTag, "onServiceDisconnected");
            // After this, sends are refused until a new connection arrives; the UI handler gets no
            // notice.
            serviceMessenger = null;
            bound = false;
        }
    };

    public void bindService() {
        if (context == null) return;
        Intent i = new Intent();
        i.setClassName("com.htc.cirmodule", "com.htc.cirmodule.CIRControlService");
        Log.w(logTag, "doBindService");
        context.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindService() {        
        // The unregister message can only go out through a live service messenger, so it is sent
        // before the binding is released.
        if (bound) {
            if (serviceMessenger != null) {                
                // Unregister from the service via service messenger
	        try {
	            Message msg = Message.obtain(null, 2);
	            msg.replyTo = clientMessenger;
                    Log.w(logTag, "doUnbindService: send unregister");
	            serviceMessenger.send(msg);
                } catch (RemoteException e) {
	            e.printStackTrace();
                }
            } else {
	        Log.w(logTag, "doUnbindService: mService null");
            }
            // Detach our existing connection.
            context.unbindService(serviceConnection);
            bound = false;
        } else {
            Log.e(logTag, "doUnbindService: mIsBound false");
        }
    }
            
    public boolean isBound() {        
        return bound;
    }

    /**
     * Failures never reach the caller: a missing binding or messenger is only logged, and a
     * RemoteException is printed.
     */
    public final void sendToService(int msgType, Bundle data){
        if (bound) {
            if (serviceMessenger != null) {
                try {
                    Message msg = Message.obtain(null, msgType);
                    if (data != null) {
                        msg.setData(data);
                    }
                    msg.replyTo = clientMessenger;
                    Log.w(logTag, "sendMessageToService: " + msgType);            
                    serviceMessenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e(logTag, "sendMessageToService: mService null");
            }
        } else {
            Log.e(logTag, "sendMessageToService: mIsBound false");
        }
    }

    public final void sendToUi(int msgType, Bundle data, int arg1, int arg2) {
        if (handler != null) {
            // The target is left null; handler.sendMessage sets it to the UI handler.
            Message msg = Message.obtain(null, msgType, arg1, arg2);
            if (data != null)
                msg.setData(data);
            Log.w(logTag, "sendMessageToUI: "+msgType + " and " +arg1 + " and "  + arg2);
            handler.sendMessage(msg);
        } else {
            Log.e(logTag, "sendMessageToUI: mHandler null");
        }
    }

    public void connect() {
        // Starting before binding makes the service a started service that outlives the binding,
        // which is why disconnect also stops it.
        if (context != null && !bound) {
            //startService
            startCirService();
            //bindService
            bindService();
        } else {
            Log.e(logTag, "Cannot start because null context or is bound already!");
        }   
    }

    /**
     * Does not check context; connect only calls it after checking.
     */
    public final void startCirService() {
        Intent i = new Intent();
        i.setClassName("com.htc.cirmodule", "com.htc.cirmodule.CIRControlService");
        Log.w(logTag, "StartCIRService");
        context.startService(i);        
    }       

    public void disconnect() {
        if (context == null) {
            Log.e(logTag, "Cannot stop because null context!");
            return;
        }

        //unbindService
        unbindService();
        //stopService
        stopCirService();

    }     

    /**
     * Like startCirService, relies on the caller having checked context.
     */
    public final void stopCirService() {
        Intent i = new Intent();
        i.setClassName("com.htc.cirmodule", "com.htc.cirmodule.CIRControlService");
        Log.w(logTag, "StopCIRService");
        context.stopService(i);        
    }   

    public java.util.UUID transmitIrCommand(HtcIrData data, boolean isDrop) {
        UUID ret = null;
        if (context != null && bound) {
            // Locks this instance so concurrent callers build and send their commands one at a
            // time.
            synchronized (this) {
                Bundle bundle=new Bundle();
                bundle.putSerializable("Command", data);
                java.util.UUID udid = java.util.UUID.randomUUID();
                bundle.putSerializable("RID", udid);
                Log.w(logTag, "Control(L&S): UUID="+udid);
                // data and its frame must be non-null here, or this logging throws a
                // NullPointerException.
                Log.w(logTag, "transmitIRCmd: drop="+isDrop+" {"+data.getRepeatCount()+" and "+data.getFrequency()
                    +" and "+data.getFrame().length +"}");
                bundle.putBoolean("Drop", isDrop);
                // transmit IR command
                sendToService(4, bundle);
                // The RID is returned even if sendToService dropped the message because the
                // service messenger was null; it is null only when context is missing or the
                // client is not bound.
                ret = udid;
            }
        }else{
            Log.e(logTag, "Cannot transmitIRCmd because null context or not bound yet!");
        }
        return ret;
    }
}
