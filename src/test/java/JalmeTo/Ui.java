package JalmeTo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/** Test helper: prepares the working folder and drives the real window of Main from the test thread. */
final class Ui {

    static final File FRAGMENTS = new File("fragmenten").getAbsoluteFile();

    /** Empties the working folder of what a run leaves, puts the pause sounds in Sound/ and writes Config.csv when given. */
    static void prepare(String... config) throws Exception {
        for (String name : new String[]{"Config.csv", "Playlist.csv", "UniekSoft.key", "speaker.raw", "opened.log", "Playlist", FRAGMENTS.getName(), "Sound"}) {
            if (Files.exists(Paths.get(name), java.nio.file.LinkOption.NOFOLLOW_LINKS)) {
                try (Stream<Path> files = Files.walk(Paths.get(name))) {
                    files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
        }
        FRAGMENTS.mkdirs();
        Files.createSymbolicLink(Paths.get("Sound"), Paths.get(System.getProperty("basedir"), "Sound"));
        if (config.length > 0) {
            Files.write(Paths.get("Config.csv"), Arrays.asList(config));
        }
    }

    /** Writes a fragment of the pause files' format: a tone of the given length. */
    static void wav(String name, int seconds) throws Exception {
        wav(name, seconds, new AudioFormat(44100, 16, 2, true, false));
    }

    /** Writes a fragment of the given 16-bit format: a tone of the given length. */
    static void wav(String name, int seconds, AudioFormat format) throws Exception {
        int frames = seconds * (int) format.getFrameRate();
        byte[] data = new byte[frames * format.getFrameSize()];
        for (int i = 0; i < data.length; i += 2) {
            data[i + 1] = (byte) (i % 400 < 200 ? 32 : -32);
        }
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), format, frames),
                AudioFileFormat.Type.WAVE, new File(FRAGMENTS, name + ".wav"));
    }

    static List<String> lines(String name) throws Exception {
        return Files.readAllLines(Paths.get(name));
    }

    static <T> T edt(Callable<T> task) throws Exception {
        Object[] result = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = task.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /** Clicks as a user does: the click may open a modal dialog, so the test thread does not wait for it to end. */
    static void click(AbstractButton button) throws Exception {
        SwingUtilities.invokeLater(button::doClick);
        edt(() -> null);
    }

    static JMenuItem menu(String text) throws Exception {
        return edt(() -> {
            for (Frame f : Frame.getFrames()) {
                Component item = f.isVisible() ? first(f, c -> c instanceof JMenuItem && !(c instanceof JMenu) && text.equals(((JMenuItem) c).getText())) : null;
                if (item != null) {
                    return (JMenuItem) item;
                }
            }
            throw new AssertionError("no menu item " + text);
        });
    }

    /** Waits for a visible dialog that holds a component of the given type, and returns that component. */
    static <T extends Component> T await(Class<T> type) throws Exception {
        for (int i = 0; i < 400; i++) {
            T found = edt(() -> {
                for (Window w : Window.getWindows()) {
                    Component c = w.isShowing() ? first(w, type::isInstance) : null;
                    if (c != null) {
                        return type.cast(c);
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog with a " + type.getSimpleName());
    }

    /** The first of the component and all it holds, menus' items included, that is wanted. */
    private static Component first(Component c, Predicate<Component> wanted) {
        if (wanted.test(c)) {
            return c;
        }
        Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
                : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (Component child : children) {
            Component found = first(child, wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for a message dialog, prints its text, answers it with the given option ("Ja", "Nee", or anything for OK) and returns the text. */
    static String answer(Object option) throws Exception {
        javax.swing.JOptionPane pane = await(javax.swing.JOptionPane.class);
        String message = String.valueOf(pane.getMessage());
        System.out.println(message);
        SwingUtilities.invokeAndWait(() -> pane.setValue(option));
        edt(() -> null);
        return message;
    }

    /** Starts the program in a JVM of its own in the given folder, answers each dialog and prints its text; returns that output. */
    static String child(File dir) throws Exception {
        File out = new File(dir, "out.txt");
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Ui.class.getName())
                .directory(dir).redirectErrorStream(true).redirectOutput(out).start();
        boolean ended = p.waitFor(60, java.util.concurrent.TimeUnit.SECONDS);
        p.destroyForcibly();
        return Files.readString(out.toPath()) + "exit " + (ended ? p.exitValue() : "none");
    }

    public static void main(String[] args) throws Exception {
        Main.main(args);
        while (true) {
            answer("Ja");
        }
    }
}
