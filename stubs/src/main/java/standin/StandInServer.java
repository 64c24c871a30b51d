// Stand-in for a Minecraft server (not the real thing): it loads one plug-in as a server does and
// feeds it the commands and tab presses typed on standard input. See the README for the input lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class StandInServer implements Server, PluginManager {

    private record Handler(Listener listener, Method method, EventHandler annotation) {
    }

    private final PrintStream out;
    private final File pluginsFolder;
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<String, Sender> players = new HashMap<>();
    private final Sender console = new Sender("CONSOLE");
    private JavaPlugin plugin;

    /** A player, or the console, which holds every permission. */
    private final class Sender implements Player, ConsoleCommandSender {

        private final String name;
        private final Set<String> permissions = new HashSet<>();

        Sender(String name) {
            this.name = name;
        }

        @Override
        public void sendMessage(String message) {
            out.println(this == console ? message : "[" + name + "] " + message);
        }

        @Override
        public boolean hasPermission(String node) {
            // Players hold only the nodes granted with perm. There is no operator status and there
            // are no permission defaults, unlike Bukkit, where operators get the nodes that
            // default to op.
            return this == console || permissions.contains(node);
        }

        @Override
        public String getName() {
            return name;
        }
    }

    /** A server whose plug-ins keep their data under workingDirectory/plugins. */
    public StandInServer(File workingDirectory, PrintStream out) {
        this.out = out;
        this.pluginsFolder = new File(workingDirectory, "plugins");
        Bukkit.setServer(this);
    }

    /** Loads the plug-in whose plugin.yml the class loader holds, and enables it. */
    public void load(ClassLoader classLoader) throws Exception {
        plugin = new JavaPluginLoader(this, classLoader, pluginsFolder).loadPlugin();
        plugin.onEnable();
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        // Only public methods are scanned, so a non-public @EventHandler is skipped here. Bukkit
        // also registers declared non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1) {
                handlers.add(new Handler(listener, method, annotation));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.annotation().priority()));
    }

    /** As a server does, a handler that throws is reported and the event goes on to the next. */
    private void callEvent(Object event) throws IllegalAccessException {
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (InvocationTargetException e) {
                    e.getCause().printStackTrace();
                }
            }
        }
    }

    /** Runs a command typed by the sender when plugin.yml declares it. */
    private void dispatch(CommandSender sender, String message) {
        String[] words = message.substring(1).split(" ");
        String name = words[0].toLowerCase();
        // Only commands declared in plugin.yml reach onCommand, and its result is ignored. Bukkit
        // sends the declared usage when onCommand returns false.
        if (plugin.getDescription().getCommands().containsKey(name)) {
            plugin.onCommand(sender, new Command(name) { }, words[0], Arrays.copyOfRange(words, 1, words.length));
        } else if (sender == console) {
            out.println("Unknown command: " + message);
        }
    }

    /** Handles one line of input; false once the server has stopped. */
    public boolean handle(String line) throws IllegalAccessException {
        String[] words = line.split(" ", 3);
        if (line.equals("stop")) {
            plugin.onDisable();
            return false;
        } else if (words[0].equals("perm") && words.length == 3) {
            players.computeIfAbsent(words[1], Sender::new).permissions.add(words[2]);
        } else if (line.startsWith("/")) {
            dispatch(console, line);
        } else if (words.length == 3 && words[1].equals("tab")) {
            TabCompleteEvent event = new TabCompleteEvent(players.computeIfAbsent(words[0], Sender::new), words[2]);
            callEvent(event);
            out.println(words[0] + " tab completion " + (event.isCancelled() ? "cancelled: " : "sent: ") + words[2]);
        } else if (words.length > 1 && words[1].startsWith("/")) {
            Sender player = players.computeIfAbsent(words[0], Sender::new);
            String message = line.substring(words[0].length() + 1);
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
            callEvent(event);
            if (event.isCancelled()) {
                out.println(words[0] + " command cancelled: " + message);
            } else {
                out.println(words[0] + " issued server command: " + message);
                dispatch(player, message);
            }
        } else if (!line.isBlank()) {
            out.println("Unknown input. Type perm <player> <node>, <player> /<command>, <player> tab <buffer>, /<command> or stop");
        }
        return true;
    }

    /** java -jar stubs-1.0-server.jar <plug-in jar>: the plug-in's data goes to plugins/ here. */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        StandInServer server = new StandInServer(new File("."), out);
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line = in.readLine();
        while (line != null && server.handle(line)) {
            line = in.readLine();
        }
        if (line == null) {
            server.handle("stop");
        }
    }
}
