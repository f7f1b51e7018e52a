/*
 * Static logging facade that forwards every call to one replaceable LogHandler held in a volatile
 * field. The default handler writes error, warn, info and debug text to the java.util.logging
 * logger named "WhisperLink" and drops metrics and perf events. Each static method checks for a
 * null handler first, so setting the handler to null silences all output. recordPerf is also gated
 * by perfMuted, and recordMetric filters metric names before forwarding.
 */
package com.amazon.whisperlink.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Logger;

public class Log {
    private static final String TAG = "WPLOG";

    /**
     * Volatile so that a handler installed by setHandler on one thread is seen by loggers on other
     * threads without locking.
     */
    public static volatile LogHandler handler = new LogHandler() {
        // Log Default handlers that just leverage java.util.logger

        @Override
        public LogContext getContext() {
            // With the default handler, getLogContext therefore returns null.
            return null;
        }

        @Override
        public void error(String tag, String msg, Throwable t) {
            Logger.getLogger("WhisperLink").severe(formatMessage(tag, msg, t));
        }

        @Override
        public void warn(String tag, String msg, Throwable t) {
            Logger.getLogger("WhisperLink").warning(formatMessage(tag, msg, t));
        }

        @Override
        public void info2(String tag, String msg, Throwable t) {
            Logger.getLogger("WhisperLink").info(formatMessage(tag, msg, t));
        }

        @Override
        public void debug(String tag, String msg, Throwable t) {
            // Debug maps to FINE, which java.util.logging's default console setup at INFO level
            // does not print.
            Logger.getLogger("WhisperLink").fine(formatMessage(tag, msg, t));
        }

        @Override
        public void recordMetric(LogContext context, String metricName, Metrics metric, double value) {
        }

        // Builds "tag - msg" with no throwable, for example tag "WPLOG" and msg "x" give "WPLOG -
        // x". With a throwable, a newline and the full stack trace follow the message.
        private String formatMessage(String tag, String msg, Throwable t) {
            if (t != null) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                // The header is written straight to sw, while the trace goes through pw, which
                // wraps the same sw, so both land in one string.
                sw.write(tag);
                sw.write(" - ");
                sw.write(msg);
                sw.write("\n");
                t.printStackTrace(pw);
                // Flushing before toString ensures all trace text has reached sw.
                pw.flush();
                return sw.toString();
            } else {
                return tag + " - " + msg;
            }
        }

        @Override
        public void recordPerf(String tag, String eventName, String eventValue, PerfIndicator startStopIndicator) {
        }
    };

    public static final Object errorPrefix = "CLIENT_TWPOCTRANSPORT_ERROR_";
    /**
     * Starts muted, so recordPerf drops every event until this is set to false.
     */
    public static volatile boolean perfMuted = true;

    public static volatile boolean verbose = false;

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable t) {
        if (handler != null) {
            handler.debug(tag, msg, t);
        }
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable t) {
        if (handler != null) {
            handler.error(tag, msg, t);
        }
    }

    public static LogContext getLogContext() {
        if (handler != null) {
            return handler.getContext();
        }
        return null;
    }

    /**
     * Routes through info3 with no throwable, which ends at the handler's info2.
     */
    public static void info4(String tag, String msg) {
        info3(tag, msg, null);
    }

    public static void info3(String tag, String msg, Throwable t) {
        if (handler != null) {
            handler.info2(tag, msg, t);
        }
    }

    public static void recordMetric(LogContext context, String metricName, Metrics metric, double value) {
        // Drops null, empty and "amzn.reg" names before the handler sees them. For example,
        // ServiceConnection2's recordMetric(null, null, RECORD, 0) stops here.
        if (metricName == null || metricName.length() == 0 || metricName.contains("amzn.reg")) {
            return;
        }
        if (handler != null) {
            handler.recordMetric(context, metricName, metric, value);
        }
    }

    public static void recordPerf(String tag, String eventName, String eventValue, PerfIndicator startStopIndicator) {
        // Both conditions must hold: perf unmuted and a handler present.
        if (!perfMuted && handler != null) {
            handler.recordPerf(tag, eventName, eventValue, startStopIndicator);
        }
    }

    /**
     * Sets the handler which will handle and log the messages.
     *
     * @param handler Log Handler
     * @return the previously set handler.
     */
    public static LogHandler setHandler(LogHandler handler) {
        LogHandler oldHandler = Log.handler;
        // The announcement on the next line is logged through the newly set handler, so nothing is
        // logged when it is null.
        Log.handler = handler;
        info4(TAG, "New log handler set is :" + handler);
        return oldHandler;
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable t) {
        if (handler != null) {
            handler.warn(tag, msg, t);
        }
    }

    /**
     * Contract for a logging backend. Each method receives a tag, a message and an optional
     * throwable that may be null.
     */
    public interface LogHandler {

        /**
         * Logs error msg with stack trace
         *
         * @param tag Log Tag
         * @param msg Log Message
         * @param t   Expcetion
         */
        void error(String tag, String msg, Throwable t);

        /**
         * message for Warning
         *
         * @param tag Log Tag
         * @param msg Log Message
         * @param t   Exception
         */
        void warn(String tag, String msg, Throwable t);

        /**
         * @param tag Log Tag
         * @param msg Log Message
         * @param t   Exception
         */
        void info2(String tag, String msg, Throwable t);

        /**
         * Logs a debug message.
         *
         * @param tag Log Tag
         * @param msg Log Message
         * @param t   Exception
         */
        void debug(String tag, String msg, Throwable t);

        void recordPerf(String tag, String eventName, String eventValue, PerfIndicator startStopIndicator);

        void recordMetric(LogContext context, String metricName, Metrics metric, double value);

        LogContext getContext();

        /**
         * InContext to be logged
         */
        public interface LogContext {
        }

        /**
         * Performance measurement metric
         */
        public enum PerfIndicator {
            /**
             * Each constant's text equals its own name, so toString gives "START" or "END".
             */
            START("START"), END("END");
            private final String text;

            private PerfIndicator(String text) {
                this.text = text;
            }

            @Override
            public String toString() {
                return text;
            }
        }

        /**
         * Metric to record to the handler
         */
        public enum Metrics {
            /**
             * Operations a handler is asked to apply to a named metric. ServiceConnection2 uses
             * COUNTER with value 1 and the timer operations with value 0.
             */
            COUNTER, START_TIMER, STOP_TIMER, REMOVE_TIMER, ADD_TIMER, RECORD
        }
    }
}
