/*
 * Drives one running copy of the program through its jobs as a user would, in the fixed order set
 * by @Order, from a first start with no Config.csv to the question asked before closing. All tests
 * share that one program and its files, and later tests depend on what earlier ones leave behind.
 * The second test chooses the folder that every later test uses. Tests leave the playlist, the
 * spinners and Playlist/Playlist.wav in the state the next one expects. Clicks are posted to the
 * event thread through Ui, dialogs are found and answered from the test thread, and Swing state is
 * read on the event thread with edt.
 */
package JalmeTo;

import static JalmeTo.Ui.answer;
import static JalmeTo.Ui.click;
import static JalmeTo.Ui.edt;
import static JalmeTo.Ui.lines;
import static JalmeTo.Ui.menu;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.FileDialog;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.ListModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The jobs of one running program, from its first start on, in the order a user takes them. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JobsTest {

    /**
     * Bytes in one second of the 44100 Hz, 16-bit stereo fragments that Ui.wav writes by default:
     * 44100 frames × 2 channels × 2 bytes = 176400; the speaker.raw lengths below are counted in
     * it.
     */
    static final int SECOND = 44100 * 4;

    @BeforeAll
    static void firstStart() throws Exception {
        // With no arguments prepare writes no Config.csv, so Main starts as on a first install.
        Ui.prepare();
        Ui.wav("Trein", 2);
        Ui.wav("Bel", 1);
        Ui.wav("Fluit", 1);
        // Lang lasts 10 s, long enough to be still playing when Play is clicked a second time in
        // the third test.
        Ui.wav("Lang", 10);
        // A file that is not a WAV, which the listing in the second test must leave out.
        Files.write(new File(Ui.FRAGMENTS, "notes.txt").toPath(), "x".getBytes());
        Main.main(null);
    }

    static List<String> items(JList<String> list) throws Exception {
        // Reads the model on the event thread and copies its entries in model order, so the
        // comparison does not use a live Swing model.
        return edt(() -> {
            ListModel<String> model = list.getModel();
            List<String> items = new ArrayList<>();
            for (int i = 0; i < model.getSize(); i++) {
                items.add(model.getElementAt(i));
            }
            return items;
        });
    }

    static void select(String... fragments) throws Exception {
        for (String fragment : fragments) {
            // With false, setSelectedValue does not scroll. Because click waits for the event
            // thread, each selection is taken before its click, so fragments are added in the
            // order given.
            edt(() -> { Main.List_Fragmenten.setSelectedValue(fragment, false); return null; });
            click(Main.Button_Select);
        }
    }

    @Test
    @Order(1)
    void firstStartWritesConfigAndWarnsThatNoFolderIsChosen() throws Exception {
        // The startup dialog must be answered before anything else can be checked; it reports that
        // no folder has been chosen.
        assertTrue(answer("OK").contains("nog niet gedevieerd"));
        // Config.csv lines by index: 0 holds false, 1 holds today in Main.dtf1's format, 2 holds
        // the date 31 days ahead, and 5 holds the folder, still the text null.
        List<String> config = lines("Config.csv");
        assertEquals("false", config.get(0));
        assertEquals(Main.dtf1.format(new Date()), config.get(1));
        assertEquals(LocalDate.now().plusDays(31).toString(), config.get(2));
        assertEquals("null", config.get(5));
        assertTrue(new File("Playlist").isDirectory());
        assertEquals("Uw gebruikers Licentie loopt af over 31 dagen.", edt(Main.Label_ProgrammaInfo::getText));
        // With no folder there is nothing to play.
        assertFalse(edt(Main.Button_Play::isEnabled));
    }

    @Test
    @Order(2)
    void chosenFolderIsStoredAndItsWavFilesListed() throws Exception {
        click(menu("Locatie Geluidsfragmenten"));
        // Polls until the chooser's dialog shows, since click returns without waiting for the
        // modal dialog.
        JFileChooser chooser = Ui.await(JFileChooser.class);
        edt(() -> { chooser.setSelectedFile(Ui.FRAGMENTS); chooser.approveSelection(); return null; });
        // An empty task queued after the approval, so the code that follows the chooser has run
        // before Config.csv is read.
        edt(() -> null);
        assertEquals(Ui.FRAGMENTS + File.separator, lines("Config.csv").get(5));
        // Names appear without .wav and sorted, though they were written as Trein, Bel, Fluit,
        // Lang; notes.txt is absent.
        assertEquals(Arrays.asList("Bel", "Fluit", "Lang", "Trein"), items(Main.List_Fragmenten));

        // Anker is written after the listing, so it can appear only once the update item rereads
        // the folder.
        Ui.wav("Anker", 1);
        click(menu("Update Geluidsfragmenten Map"));
        assertEquals(Arrays.asList("Anker", "Bel", "Fluit", "Lang", "Trein"), items(Main.List_Fragmenten));
        assertTrue(edt(Main.Button_Select::isEnabled));
    }

    @Test
    @Order(3)
    void afspelenPlaysTheFragmentOnceAndStopStopsIt() throws Exception {
        edt(() -> { Main.List_Fragmenten.setSelectedValue("Trein", false); return null; });
        click(Main.Button_Play);
        // Both fields start with a space; Trein's 88200 frames at 44100 Hz give the 2 seconds.
        assertEquals(" Trein", edt(Main.TextField_Clip::getText));
        assertEquals(" Afspeeltijd is 0 minuten en 2 seconden.", edt(Main.TextField_Length::getText));
        // The wait outlasts the 2 s fragment, so the byte count shows it played once: 2 × 176400 =
        // 352800.
        Thread.sleep(3500);
        click(Main.Button_Stop);
        assertEquals(2 * SECOND, new File("speaker.raw").length());

        edt(() -> { Main.List_Fragmenten.setSelectedValue("Lang", false); return null; });
        click(Main.Button_Play);
        Thread.sleep(500);
        assertTrue(Main.clip.isRunning());
        // Keeps the first clip, because a second Play puts a new clip in Main.clip and the old one
        // must then be closed.
        Clip lang = Main.clip;
        click(Main.Button_Play);
        assertFalse(lang.isOpen());
        click(Main.Button_Stop);
        assertFalse(Main.clip.isOpen());
        assertEquals("Afspelen is gestopt.", edt(Main.Label_ProgrammaInfo::getText));
    }

    @Test
    @Order(4)
    void volumeSliderSetsTheGainAndMuteSilencesUntilClickedAgain() throws Exception {
        // Changing the slider on the event thread must carry its value straight to Main.fc.
        edt(() -> { Main.VolumeSlider.setValue(-20); return null; });
        assertEquals(-20f, Main.fc.getValue());
        click(Main.Button_Mute);
        // Mute sets -80, and the second click restores the slider's -20.
        assertEquals(-80f, Main.fc.getValue());
        click(Main.Button_Mute);
        assertEquals(-20f, Main.fc.getValue());
    }

    @Test
    @Order(5)
    void selectFillsThePlaylistAndWissenEmptiesIt() throws Exception {
        select("Bel", "Fluit");
        assertEquals(Arrays.asList("Bel", "Fluit"), items(Main.List_Afspeellijst));
        // Start is enabled with two entries in the playlist and disabled once it is emptied.
        assertTrue(edt(Main.Button_Start::isEnabled));
        click(Main.Button_Wissen);
        assertEquals(Collections.emptyList(), items(Main.List_Afspeellijst));
        assertFalse(edt(Main.Button_Start::isEnabled));
    }

    @Test
    @Order(6)
    void opslaanWritesThePlaylistAndOpenLoadsIt() throws Exception {
        click(Main.Button_Load);
        // Playlist.csv does not exist yet, because prepare deleted it.
        assertTrue(answer("OK").contains("nog geen afspeellijst opgeslagen"));

        select("Trein", "Bel");
        click(Main.Button_Save);
        assertEquals(Arrays.asList("Trein", "Bel"), lines("Playlist.csv"));
        click(Main.Button_Wissen);
        // Fluit goes in first, so the checks below show that Open replaces the playlist rather
        // than adding to it.
        select("Fluit");
        click(Main.Button_Load);
        assertEquals(Arrays.asList("Trein", "Bel"), items(Main.List_Afspeellijst));
        assertEquals(Arrays.asList("Trein", "Bel"), Main.playList);
        assertTrue(edt(Main.Button_Start::isEnabled));
        // Leaves the playlist empty for the following tests.
        click(Main.Button_Wissen);
    }

    @Test
    @Order(7)
    void spinnersAreStoredAndThePauseRoundedToAStepOfFive() throws Exception {
        // A pause of 7 reads back as 10, the step above, not the nearer 5.
        edt(() -> { Main.Spinner_Pauzen.setValue(7); Main.Spinner_Herhalen.setValue(3); return null; });
        assertEquals(10, edt(Main.Spinner_Pauzen::getValue));
        List<String> config = lines("Config.csv");
        // Both spinners are written to Config.csv as soon as they change: Herhalen at index 6,
        // Pauzen at index 7.
        assertEquals("3", config.get(6));
        assertEquals("10", config.get(7));
        // Back to one play, which the label checked in the next test expects.
        edt(() -> { Main.Spinner_Herhalen.setValue(1); return null; });
    }

    @Test
    @Order(8)
    void startJoinsTheFragmentsWithPausesAndPlaysThePlaylist() throws Exception {
        select("Bel");
        click(Main.Button_Start);
        // Bel alone is refused, but it stays in the playlist, which is why the start below holds
        // three fragments.
        assertTrue(answer("OK").contains("minimaal twee geluidsfragmenten"));

        // Fluit is rewritten as 22050 Hz mono, a different format from the other fragments.
        Ui.wav("Fluit", 1, new AudioFormat(22050, 16, 1, true, false));
        select("Fluit", "Trein");
        click(Main.Button_Start);
        assertTrue(answer("OK").contains("Het afspelen is gestart"));
        // Fragments of 1 + 1 + 2 s plus a 10 s pause for each of the three give 34 s = 1499400
        // frames at 44100 Hz, so Fluit must count as 44100 frames despite its own rate.
        assertEquals((1 + 1 + 2 + 3 * 10) * 44100L,
                AudioSystem.getAudioInputStream(new File("Playlist/Playlist.wav")).getFrameLength());
        // After joining, the Playlist folder holds nothing but the joined file.
        assertEquals(Arrays.asList("Playlist.wav"), Arrays.asList(new File("Playlist").list()));
        assertEquals(Arrays.asList("Bel", "Fluit", "Trein"), lines("Playlist.csv"));
        assertEquals(" Afspeeltijd is 0 minuten en 34 seconden.", edt(Main.TextField_Length::getText));
        assertEquals("Afspeellijst wordt 1 keer afgespeeld (Pauzen ingesteld op 10 sec.).", edt(Main.Label_ProgrammaInfo::getText));
        assertTrue(Main.clip.isRunning());

        // Beeindig closes the clip and makes Start usable again.
        click(Main.Button_Beeindig);
        assertFalse(Main.clip.isOpen());
        assertTrue(edt(Main.Button_Start::isEnabled));
    }

    @Test
    @Order(9)
    void startWithoutPausesPlaysTheJoinedFragmentsHerhalenTimes() throws Exception {
        click(Main.Button_Wissen);
        select("Bel", "Fluit");
        // With pauses switched off, Playlist.wav is only Bel and Fluit: 2 × 44100 frames.
        click(Main.chckbxGeenPauzenInvoeren);
        edt(() -> { Main.Spinner_Herhalen.setValue(2); return null; });
        click(Main.Button_Start);
        answer("OK");
        assertEquals(2 * 44100L, AudioSystem.getAudioInputStream(new File("Playlist/Playlist.wav")).getFrameLength());
        // The wait outlasts two plays of 2 s; speaker.raw then holds 2 × 2 × 176400 = 705600
        // bytes.
        Thread.sleep(5500);
        click(Main.Button_Beeindig);
        assertEquals(2 * 2 * SECOND, new File("speaker.raw").length());
    }

    @Test
    @Order(10)
    void exportCopiesThePlaylistToTheChosenFile() throws Exception {
        File export = new File(Ui.FRAGMENTS, "Export.wav");
        click(Main.MenuItem_Opslaan);
        FileDialog dialog = Ui.await(FileDialog.class);
        // Hiding the modal FileDialog ends its show, so the program goes on with the directory and
        // file set here.
        edt(() -> { dialog.setDirectory(Ui.FRAGMENTS.toString()); dialog.setFile(export.getName()); dialog.setVisible(false); return null; });
        // Lets the event thread finish the copy before the two files are compared.
        edt(() -> null);
        assertTrue(Arrays.equals(Files.readAllBytes(Paths.get("Playlist", "Playlist.wav")), Files.readAllBytes(export.toPath())));

        // Uses the Playlist.wav left by the previous test; once it is deleted, Opslaan shows a
        // message instead of the file dialog.
        Files.delete(Paths.get("Playlist", "Playlist.wav"));
        click(Main.MenuItem_Opslaan);
        assertTrue(answer("OK").contains("bestaan (nog) niet"));
    }

    @Test
    @Order(11)
    void infoAndOverShowTheInstallDateAndDaysLeft() throws Exception {
        // Both dialogs must show the install date written at first start, which is today, and the
        // 31 days of the trial.
        String installed = "Programma geïnstalleerd op: " + Main.dtf1.format(new Date());
        click(menu("Progamma Info"));
        String info = answer("OK");
        assertTrue(info.contains(installed) && info.contains("loopt af over 31 dagen"), info);
        click(menu("Over JalmeTo"));
        String over = answer("OK");
        assertTrue(over.contains(installed) && over.contains("loopt af over 31 dagen"), over);
    }

    @Test
    @Order(12)
    void webLinksAndTheFolderGoToTheDesktop() throws Exception {
        // Six items open web addresses and one opens the fragments folder; each target must end up
        // as a line of opened.log.
        for (String item : new String[]{"Download van FreeSound (Spoorweg)", "Download van FreeSound (Treinen)",
                "Download van FreeSound (Station)", "Handleiding", "Website", "Licentie Sleutel", "Open Geluidsfragmenten Map"}) {
            click(menu(item));
        }
        File log = new File("opened.log");
        // Waits up to 100 × 100 ms = 10 s for all seven lines, since they may be written after
        // click returns.
        for (int i = 0; i < 100 && (!log.exists() || lines("opened.log").size() < 7); i++) {
            Thread.sleep(100);
        }
        List<String> opened = new ArrayList<>(lines("opened.log"));
        // Sorted because the lines may arrive in any order; the folder's absolute path sorts
        // before the https links.
        Collections.sort(opened);
        assertEquals(Arrays.asList(Ui.FRAGMENTS.toString(),
                "https://freesound.org/browse/tags/?f=tag:%22railway%22",
                "https://freesound.org/browse/tags/?f=tag:%22station%22",
                "https://freesound.org/browse/tags/?f=tag:%22trains%22",
                "https://jalmeto.example",
                "https://jalmeto.example/licentie/",
                "https://jalmeto.example/wp-content/uploads/JalmeTo-Pro.pdf"), opened);
    }

    @Test
    @Order(13)
    void afsluitenAsksAndNeeKeepsTheProgramRunning() throws Exception {
        String before = edt(Main.Label_ProgrammaInfo::getText);
        click(menu("Programma Afsluiten"));
        // Answering Nee must leave the label and the window as they were.
        assertEquals("U wilt JalmeTo Pro afsluiten.", answer("Nee"));
        assertEquals(before, edt(Main.Label_ProgrammaInfo::getText));
        assertTrue(edt(Main.Button_Play::isShowing));
    }
}
