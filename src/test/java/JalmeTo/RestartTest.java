/*
 * Starts the program on a Config.csv like one a later start finds, with a folder, Herhalen 3 and
 * Pauzen 20, and checks that these are read back into the window. The install date at index 1 must
 * stay as written rather than be replaced by today.
 */
package JalmeTo;

import static JalmeTo.Ui.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class RestartTest {

    @Test
    void restartReadsTheFolderAndSpinnersBack() throws Exception {
        Ui.prepare("false", "01 December 2026", LocalDate.now().plusDays(10).toString(), "false", "false",
                Ui.FRAGMENTS + File.separator, "3", "20");
        Ui.wav("Bel", 1);
        Main.main(null);
        // Waits for the events queued during startup before the widgets are read.
        edt(() -> null);
        assertEquals(3, edt(Main.Spinner_Herhalen::getValue));
        assertEquals(20, edt(Main.Spinner_Pauzen::getValue));
        assertEquals("Bel", edt(Main.List_Fragmenten::getSelectedValue));
        assertTrue(edt(Main.Button_Play::isEnabled));
        assertEquals("Uw gebruikers Licentie loopt af over 10 dagen.", edt(Main.Label_ProgrammaInfo::getText));
        assertEquals("01 December 2026", Ui.lines("Config.csv").get(1));
    }
}
