/*
 * Checks how the program handles its licence state at startup: an expired trial, a key file that
 * does not match, and a Config.csv with a field that is not a number. The first test runs Main in
 * the test's own JVM on a prepared Config.csv. The other two use Ui.child, which runs the program
 * in a JVM of its own inside a subfolder, answers every dialog with Ja, and returns the printed
 * dialog text followed by the exit status.
 */
package JalmeTo;

import static JalmeTo.Ui.answer;
import static JalmeTo.Ui.click;
import static JalmeTo.Ui.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

class LicentieTest {

    /**
     * Config.csv lines for a trial with 10 days left and no folder chosen; index 3 is the flag the
     * key test checks, and 6 and 7 are the spinner values.
     */
    static final String[] CONFIG = {"false", "01 November 2026", LocalDate.now().plusDays(10).toString(), "false", "false", "null", "1", "5"};

    @Test
    void expiredTrialDisablesTheButtonsAndKeepsThemDisabled() throws Exception {
        Ui.prepare("false", "01 November 2026", LocalDate.now().minusDays(1).toString(), "false", "false",
                Ui.FRAGMENTS + File.separator, "1", "5");
        Ui.wav("Bel", 1);
        Main.main(null);
        assertTrue(answer("OK").contains("Licentie is verlopen"));
        // The folder is still read and Bel selected, even though every listed button stays
        // disabled.
        assertEquals("Bel", edt(Main.List_Fragmenten::getSelectedValue));
        for (AbstractButton b : new AbstractButton[]{Main.Button_Play, Main.Button_Select, Main.Button_Start, Main.Button_Load, Main.Button_Mute}) {
            assertFalse(edt(b::isEnabled), b.getText());
        }
        click(Ui.menu("Update Geluidsfragmenten Map"));
        assertTrue(answer("OK").contains("Licentie is verlopen"));
        assertFalse(edt(Main.Button_Play::isEnabled));
        assertFalse(edt(Main.Button_Select::isEnabled));
    }

    @Test
    void keyThatDoesNotMatchIsRefusedAndTheProgramEnds() throws Exception {
        File dir = new File("sleutel");
        dir.mkdirs();
        Files.write(new File(dir, "Config.csv").toPath(), Arrays.asList(CONFIG));
        Files.write(new File(dir, "UniekSoft.key").toPath(), Arrays.asList("Jan", "Straat 1", "Dorp", "1234"));
        String out = Ui.child(dir);
        assertTrue(out.contains("niet voor dit programma") && out.endsWith("exit 0"), out);
        // The refused key leaves the flag at index 3 as false.
        assertEquals("false", Files.readAllLines(new File(dir, "Config.csv").toPath()).get(3));
    }

    @Test
    void damagedConfigEndsTheProgram() throws Exception {
        File dir = new File("beschadigd");
        dir.mkdirs();
        // Cloned so the shared CONFIG stays intact for the key test, whichever of the two runs
        // first.
        String[] config = CONFIG.clone();
        config[6] = "een";
        Files.write(new File(dir, "Config.csv").toPath(), Arrays.asList(config));
        String out = Ui.child(dir);
        assertTrue(out.contains("zodanig beschadigd") && out.endsWith("exit 0"), out);
    }
}
