/*
 * Stands for a smart TV on the local network (a device this machine lacks). A small TCP server on
 * the loopback address that the Connect SDK replacement (stubs/com/connectsdk) finds through its
 * host:port setting, that asks to be paired (a PIN it shows, or a confirm on the TV) and that
 * records every command it gets in `received` (and prints it). One request a line, one answer a
 * line:
 *   HELLO                 -> DEVICE <uuid>\t<name>\t<model>\t<PIN|CONFIRM>
 *   PAIR                  -> PIN_REQUIRED (it shows a new PIN) | for CONFIRM, once someone at the
 *                            TV accepts: PAIRED <token> (DENIED after a minute without)
 *   PIN <code>            -> PAIRED <token> | ERR wrong pin
 *   AUTH <token>          -> PAIRED <token> | ERR unknown token
 * then, once paired (ERR not paired before):
 *   KEY <name>, POWER_OFF, VOLUME_UP, VOLUME_DOWN, CHANNEL_UP, CHANNEL_DOWN, PLAY, PAUSE, STOP,
 *   REWIND, FAST_FORWARD, PREVIOUS, NEXT, MUTE <true|false>, TEXT <text>, ENTER, DELETE,
 *   MOUSE_MOVE <dx> <dy>, MOUSE_SCROLL <dx> <dy>, MOUSE_CLICK, INPUT_PICKER   -> OK
 *   LAUNCH <appId>        -> LAUNCHED <appId>\t<name> | ERR no such app
 *   INPUT <id>            -> OK | ERR no such input
 *   GET_MUTE              -> MUTE <true|false>
 *   APPS                  -> APPS <id>=<name>\t...        INPUTS -> INPUTS <id>=<name>\t...
 *   RUNNING               -> APP <id>\t<name>
 * Start it alone with: java stubs/tvdevice/StandInTv.java [port [name [PIN|CONFIRM]]]
 * (a CONFIRM TV started alone accepts each pairing request at once).
 */
package tvdevice;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class StandInTv implements Closeable {

    public enum Pairing { PIN, CONFIRM }

    public final String name;
    public final String model = "Stand-in TV";
    public final String uuid = UUID.randomUUID().toString();
    public final Pairing pairing;
    /** Every command line the TV got once paired, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** What it offers to open and to switch to (id to name). */
    public final Map<String, String> apps = new LinkedHashMap<>();
    public final Map<String, String> inputs = new LinkedHashMap<>();

    private final ServerSocket server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private final Object confirmLock = new Object();
    private volatile String shownPin;
    private volatile boolean acceptOnTv;
    private volatile boolean accepted;
    private volatile boolean muted;
    private volatile String runningApp = "tv";
    private volatile String input = "TV";

    /** Port 0 takes a free port; the server listens on the loopback address only. */
    public StandInTv(int port, String name, Pairing pairing) throws IOException {
        this.name = name;
        this.pairing = pairing;
        apps.put("tv", "Live TV");
        apps.put("youtube.leanback.v4", "YouTube");
        apps.put("netflix", "Netflix");
        apps.put("amazon", "Prime Video");
        apps.put("com.webos.app.browser", "Web Browser");
        apps.put("com.webos.app.settings", "Settings");
        inputs.put("TV", "TV");
        inputs.put("HDMI_1", "HDMI 1");
        inputs.put("HDMI_2", "HDMI 2");
        inputs.put("AV", "AV");
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        executor.execute(this::acceptLoop);
    }

    /** host:port, as the discovery setting lists it. */
    public String address() {
        return server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
    }

    /** The PIN the TV shows while a PIN pairing is asked for, null otherwise. */
    public String shownPin() {
        return shownPin;
    }

    /** Someone at the TV accepts the pairing request shown now (and, when [always], each one after). */
    public void acceptOnTv(boolean always) {
        synchronized (confirmLock) {
            accepted = true;
            acceptOnTv = always;
            confirmLock.notifyAll();
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        executor.shutdownNow();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                executor.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8)) {
            boolean paired = false;
            String line;
            while ((line = in.readLine()) != null) {
                String command = line.contains(" ") ? line.substring(0, line.indexOf(' ')) : line;
                String argument = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
                String answer;
                switch (command) {
                    case "HELLO":
                        answer = "DEVICE " + uuid + "\t" + name + "\t" + model + "\t" + pairing;
                        break;
                    case "PAIR":
                        answer = pair();
                        break;
                    case "PIN":
                        if (shownPin != null && shownPin.equals(argument.trim())) {
                            shownPin = null;
                            answer = newToken();
                        } else {
                            answer = "ERR wrong pin";
                        }
                        break;
                    case "AUTH":
                        answer = tokens.contains(argument) ? "PAIRED " + argument : "ERR unknown token";
                        break;
                    default:
                        answer = paired ? command(command, argument, line) : "ERR not paired";
                }
                paired = paired || answer.startsWith("PAIRED ");
                out.println(answer);
            }
        } catch (IOException ignored) {
            // The remote went away.
        }
    }

    private String pair() {
        if (pairing == Pairing.PIN) {
            shownPin = String.format("%04d", random.nextInt(10000));
            System.out.println("Stand-in TV " + name + " shows PIN " + shownPin);
            return "PIN_REQUIRED";
        }
        System.out.println("Stand-in TV " + name + " asks to accept the pairing");
        synchronized (confirmLock) {
            long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(1);
            while (!accepted && !acceptOnTv && System.nanoTime() < end) {
                try {
                    confirmLock.wait(200);
                } catch (InterruptedException e) {
                    return "DENIED";
                }
            }
            boolean ok = accepted || acceptOnTv;
            accepted = false;
            return ok ? newToken() : "DENIED";
        }
    }

    private String newToken() {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return "PAIRED " + token;
    }

    private String command(String command, String argument, String line) {
        switch (command) {
            case "APPS":
                return "APPS " + join(apps);
            case "INPUTS":
                return "INPUTS " + join(inputs);
            case "RUNNING":
                return "APP " + runningApp + "\t" + apps.get(runningApp);
            case "GET_MUTE":
                return "MUTE " + muted;
            default:
                break;
        }
        received.add(line);
        System.out.println("Stand-in TV " + name + " got " + line);
        switch (command) {
            case "LAUNCH":
                if (!apps.containsKey(argument)) return "ERR no such app";
                runningApp = argument;
                return "LAUNCHED " + argument + "\t" + apps.get(argument);
            case "INPUT":
                if (!inputs.containsKey(argument)) return "ERR no such input";
                input = argument;
                return "OK";
            case "MUTE":
                muted = Boolean.parseBoolean(argument);
                return "OK";
            default:
                return "OK";
        }
    }

    private static String join(Map<String, String> entries) {
        List<String> parts = new ArrayList<>();
        entries.forEach((id, title) -> parts.add(id + "=" + title));
        return String.join("\t", parts);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 37100;
        String name = args.length > 1 ? args[1] : "Living room TV";
        Pairing pairing = args.length > 2 ? Pairing.valueOf(args[2]) : Pairing.PIN;
        StandInTv tv = new StandInTv(port, name, pairing);
        tv.acceptOnTv(true);
        System.out.println("Stand-in TV " + name + " (" + pairing + ") listens on " + tv.address());
        Thread.currentThread().join();
    }
}
