/*
 * Builds a single-window Swing player that lists the .wav fragments of a chosen folder and lets
 * the user put together an ordered playlist. On Start it joins the picked fragments, each followed
 * by a fixed-length pause clip, into one Playlist/Playlist.wav and loops that file. Shared state
 * sits in static fields that the constructor, the anonymous listeners and the helper methods all
 * read and write: config mirrors Config.csv, playList and tempList hold the selection, and clip
 * and fc hold the current sound and its gain control. The constructor must call initialize first
 * so the components exist, then load or create Config.csv, whose values go into the spinners,
 * before listBox fills the fragment list and Licentie enables or disables controls by trial date
 * or key file. Every handler that plays sound opens it through playClip and only then adjusts fc,
 * because fc belongs to the clip just opened.
 */
package JalmeTo;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.stream.Stream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * main creates one instance. Its listeners and helpers work on the static fields below, so a
 * second instance would share the same lists, clip, gain control and config array as the first.
 */
public class Main {

    // Variabelen voor programma omgeving
    public static String ProgramName = "JalmeTo Pro";
    public static String ProgramVersion = "1.0.0.0";
    /**
     * Config.csv, Playlist.csv, the Playlist and Sound folders and the key file are given as
     * relative names, so they resolve against this working directory; the info dialog shows this
     * value as the program folder.
     */
    public static String ProgramPath = System.getProperty("user.dir");

    public static String UserName = System.getProperty("user.name");
    public static String UserHome = System.getProperty("user.home");

    public static String OsName = System.getProperty("os.name");
    public static String OsVersion = System.getProperty("os.version");
    public static String Architecture = System.getProperty("os.arch");
    public static String JavaJRE = System.getProperty("java.version");
    public static String JavaPath = System.getProperty("java.home");
    /**
     * Every path is assembled with this separator. config[5] already ends with it once a folder
     * has been chosen through the menu.
     */
    public static String Separator = System.getProperty("file.separator");

    // Variabelen voor datum en tijd
    public static Date dateNow = new Date();

    public static SimpleDateFormat stf1 = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Writes the human-readable install date stored in config[1]; it is only displayed, never
     * parsed back.
     */
    public static SimpleDateFormat dtf1 = new SimpleDateFormat("dd MMMM yyyy");
    public static SimpleDateFormat dtf2 = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Writes the trial expiry in config[2] as yyyy-MM-dd, the form LocalDate.parse reads without a
     * formatter, which is why the day counts elsewhere can parse it directly.
     */
    public static SimpleDateFormat dtf3 = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat dtf4 = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat dtf5 = new SimpleDateFormat("yyyy");

    // Variabelen voor geluidsfragmenten
    private JFrame frame;
    /**
     * Scratch reference reused by the constructor, configFile, Licentie and several handlers; each
     * of them assigns it before use, so no value is meant to carry over from one to the next.
     */
    public static File file;
    /**
     * The Clip that is currently open. playClip closes the previous clip before replacing it.
     * Until the first playClip it is null, so Stop and Beëindig then throw into their own catch
     * blocks.
     */
    public static Clip clip;
    public static String playSound;
    /**
     * Total number of plays handed to playClip; zero or less means endless looping. It stays -1
     * until configFile(2) copies config[6] into it at start-up.
     */
    public static int cliploop = -1;
    /**
     * Pause length in seconds that appears in the status text after Start; it is set from
     * config[7] and kept in steps of five by the pause spinner listener.
     */
    public static int clipPauzen = 5;
    /**
     * Whole seconds of the clip last opened by playClip. The Play and Start handlers overwrite it
     * with the seconds left over after taking out the minutes, so afterwards it only holds a
     * display value.
     */
    public static long clipLength;

    // Variabelen voor Volume Control
    public static float previousVolume = 0.0f;
    /**
     * Gain in decibels. Mute copies it into previousVolume before dropping to -80, and unmute or
     * Play copies previousVolume back, so the pair always restores the level that was in use
     * before muting.
     */
    public static float currentVolume = 6.0f;
    /**
     * MASTER_GAIN control of the clip opened last; it is null until playClip has run once, and
     * each new clip brings a fresh control that must be set again.
     */
    public static FloatControl fc;

    // Variabelen voor Mute
    public static boolean mute = false;

    // Variabelen voor Start programma
    public static ImageIcon icon = new ImageIcon();

    // Variabelen voor Kleuren en Lettertypen    
    public static Color myColor = new Color(255, 255, 255);
    public static Font myFont = new Font("SansSerif", Font.PLAIN, 12);

    // Variabelen voor Labels: JLabel
    public static JLabel Label_ProgrammaInfo = new JLabel("Programma Info.");
    public static JLabel Label_Progress = new JLabel("");

    // Variabelen voor Spinners: JSpinner
    public static JSpinner Spinner_Pauzen = new JSpinner();
    public static JSpinner Spinner_Herhalen = new JSpinner();

    // Variabelen voor Sliders: JSlider
    public static JSlider VolumeSlider = new JSlider(-30, 6);

    // Variabelen voor CheckBoxes: JCheckBox
    public static JCheckBox chckbxGeenPauzenInvoeren = new JCheckBox("Geen pauzen invoeren.");

    // Variabelen voor Listboxes: JListbox - DefaultListModel
    public static JList<String> List_Fragmenten = new JList<String>();
    public static JList<String> List_Afspeellijst = new JList<String>();

    // Variabelen voor MenuItems: JMenuItem - JMenu
    public static JMenuItem MenuItem_Opslaan = new JMenuItem("Exporteer Afspeellijst");
    public static JMenuItem MenuItem_Licentie = new JMenuItem("Licentie Sleutel");

    // Variabelen voor Buttons buttons: JButton
    public static JButton Button_Play = new JButton("Afspelen");
    public static JButton Button_Stop = new JButton("Stop");
    public static JButton Button_Select = new JButton("Select");
    public static JButton Button_Wissen = new JButton("Wissen");
    public static JButton Button_Start = new JButton("Start");
    public static JButton Button_Beeindig = new JButton("Beëindig");
    public static JButton Button_Load = new JButton("Open");
    public static JButton Button_Save = new JButton("Opslaan");
    public static JButton Button_Mute = new JButton("");

    // Variabelen voor TextFields: JTextField
    public static JTextField TextField_Clip = new JTextField();
    public static JTextField TextField_Length = new JTextField();

    // Variabelen voor Configfile: Linux/Windows/MacOS  
    public static String[] config = new String[]{"true", "", "", "false", "false", "null", "1", "5"};

    // 0 string: "true" als het programma voor het eerst wordt opgestart, daarna "false"
    // 1 string: installatiedatum "01 januari 2020"
    // 2 string: einddatum van de proeflicentie (vandaag + 31 dagen) "2020-01-01"
    // 3 string: True of False wel/geen licentie sleutel ingevoerd
    // 4 string: naam van de gebruiker waaraan de licentie is verleend
    // 5 string: locatie van de geluidsfragmenten
    // 6 string: aantal malen te herhalen van de geluidsfragmenten
    // 7 string: aantal pauzen in sec. te zetten tussen  de geluidsfragmenten

    public static String[] licentie = new String[]{"", "", "", ""};
    /**
     * Scratch buffer for listBox, filled from the folder scan and emptied again once the list
     * model is built.
     */
    public static ArrayList<String> loadSound = new ArrayList<String>();
    /**
     * Fragment names, without .wav, that make up the current playlist in order. Save and Start
     * write it to Playlist.csv one per line, and Open reads it back from there.
     */
    public static ArrayList<String> playList = new ArrayList<String>();
    /**
     * Holds the names added by Select, in order and with repeats. Start clears it and refills it
     * with full .wav paths for the merge, and Wissen empties it.
     */
    public static ArrayList<String> tempList = new ArrayList<String>();

    /**
     * Set only by msgDialog kinds 3 and 4: true when the first button was chosen, false for the
     * second button or for closing the dialog.
     */
    public static boolean msgAnswer;

    public static void main(String[] args) {

        // Construction is posted to the event dispatch thread, so all Swing components are built
        // and shown on that thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    Main window = new Main();
                    window.frame.setVisible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The order of these steps matters. Components must exist before configFile(2) sets the
     * spinners, and the folder and trial data must be loaded before listBox and Licentie use
     * config[5] and config[2].
     */
    public Main() {

        // Initialize programma Frame Window
        initialize();

        // Laad eerder opgeslagen Playlist.csv bestand
        file = new File("Playlist.csv");
        // A Playlist.csv left by an earlier Start or Save is what the Open button reads back.
        if (file.exists()) {
            Button_Load.setEnabled(true);
        }

        // Open of Aanmaak Config.csv bestand
        file = new File("Config.csv");
        // An existing file is simply read. Otherwise the defaults in config are written first so
        // that the read which follows has a file, and reading copies the repeat and pause values
        // into the spinners, cliploop and clipPauzen.
        if (file.exists()) {
            configFile(2);
        } else {
            // Aanmaak Config.csv voor de eerste keer
            configFile(1);
            configFile(2);
        }

        // Maak Playlist mappen aan
        try {
            // Holds the intermediate Fragment and Playlist wav files and the final Playlist.wav;
            // createDirectories does nothing when the folder already exists.
            Files.createDirectories(Paths.get("Playlist"));
        } catch (IOException e) {
            System.out.println("Error Create Directories : Playlist" + e);
        }

        //Programma voor het eerste keer starten
        if (config[0].contains("true")) {

            // Install datum van vandaag
            config[1] = dtf1.format(dateNow);

            // Geldigheidsdatum (vandaag + 31 dagen)
            Calendar c = Calendar.getInstance();
            // The expiry is the start day plus 31 days, so on the first day Licentie reports 31
            // days left and the count drops by one each day after that.
            c.add(Calendar.DATE, 31);
            config[2] = dtf3.format(c.getTime());
            // config[0] is flipped and the whole array written straight away, so the trial dates
            // are set only once and every later start keeps the stored expiry.
            config[0] = "false";
            configFile(1);
        }

        // Aangemaakt MainFrame - programma scherm Window
        frame.setVisible(true);

        // Laad alle geluidsfragmenten sorteer van A tot Z en plaats in de Geluidsfragmenten box ListBox
        listBox();

        // Check licentie van 30 dagen
        Licentie();

    }

    /**
     * Builds the frame, the menus, the buttons, the lists and the settings controls and attaches
     * every listener; apart from loading icon resources it does no I/O, and it must run before
     * configFile(2) touches the spinners.
     */
    private void initialize() {

        frame = new JFrame();
        frame.setResizable(false);
        frame.setIconImage(Toolkit.getDefaultToolkit().getImage(Main.class.getResource("/JalmeTo/Images/Icon.png")));
        frame.setBounds(100, 100, 900, 650);
        frame.setLocationRelativeTo(null);
        frame.setTitle(ProgramName + " - Versie " + ProgramVersion);
        frame.setBackground(myColor);
        frame.setFont(myFont);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // No layout manager is used: every component is placed by its own setBounds inside the
        // fixed, non-resizable 900 by 650 frame.
        frame.getContentPane().setLayout(null);

        JMenuBar menuBar = new JMenuBar();
        menuBar.setFont(myFont);
        menuBar.setBackground(myColor);
        frame.setJMenuBar(menuBar);

        JMenu Menu_Programma = new JMenu("Programma");
        Menu_Programma.setFont(myFont);
        Menu_Programma.setBackground(myColor);
        menuBar.add(Menu_Programma);
        JMenuItem MenuItem_ProgramInfo = new JMenuItem("Progamma Info");
        MenuItem_ProgramInfo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {

                    // The status label text is saved, replaced while the modal dialog is open and
                    // put back afterwards; this works because showMessageDialog blocks until the
                    // dialog is closed.
                    String Info = Label_ProgrammaInfo.getText();
                    String Text = "Datum: " + dtf1.format(new Date()) + " Tijd: " + dtf4.format(new Date()) + " uur\n\n";
                    Text = Text + "Programma naam: " + ProgramName + "\n";
                    Text = Text + "Programma versie: " + ProgramVersion + "\n";
                    Text = Text + "Programma rechten: VoorbeeldSoft © " + dtf5.format(dateNow) + "\n";
                    Text = Text + "Programma geïnstalleerd op: " + config[1] + "\n";
                    Text = Text + "Programma map: " + ProgramPath + Separator + "\n";
                    Text = Text + "Geluidsfragmenten map: " + config[5] + Separator + "\n\n";
                    Text = Text + "Operating systeem: " + OsName + "\n";
                    Text = Text + "Java versie: " + JavaJRE + "\n";
                    Text = Text + "Java installatie map: " + JavaPath + Separator + "\n\n";

                    if (Boolean.parseBoolean(config[3])) {
                        Text = Text + "Gebruikers licentie verleend aan: " + config[4] + "\n";
                    } else {
                        // Days from today to the stored expiry: an expiry five days ahead gives 5,
                        // and the expiry day itself gives 0. Because the extra line is added at 1
                        // or less, the last day before expiry already shows the expired text.
                        int i = (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(config[2]));
                        Text = Text + "Uw gebruikers licentie loopt af over " + i + " dagen\n";
                        if (i <= 1) {
                            Text = Text + "Uw gebruikers licentie van 30 dagen zijn voorbij\n";
                        }
                    }

                    Label_ProgrammaInfo.setText("Programma Info.");
                    msgDialog(1, "", Text);
                    Label_ProgrammaInfo.setText(Info);
                } catch (Exception e1) {
                    System.out.println("Error MenuItem_ProgramInfo: " + e1);
                }
            }
        });
        MenuItem_ProgramInfo.setFont(myFont);
        MenuItem_ProgramInfo.setBackground(myColor);
        MenuItem_ProgramInfo.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/MenuItem_Info.png")));
        Menu_Programma.add(MenuItem_ProgramInfo);
        JMenuItem MenuItem_Geluidsfragmenten = new JMenuItem("Locatie Geluidsfragmenten");
        MenuItem_Geluidsfragmenten.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {

                    String Info = Label_ProgrammaInfo.getText();
                    Label_ProgrammaInfo.setText("Kies uw geluidsfragmenten map.");
                    JFileChooser fileChooser = new JFileChooser();

                    fileChooser.setCurrentDirectory(new File(config[5]));
                    fileChooser.setDialogTitle("Geluidsfragmenten Map");
                    fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                    fileChooser.setAcceptAllFileFilterUsed(false);
                    if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
                        // The trailing separator is added on purpose, because Start joins
                        // config[5] and a fragment name with nothing in between. The new folder is
                        // saved and read back, then listBox refills the list and Licentie runs
                        // last, so an expired trial can disable again the buttons that listBox has
                        // just enabled.
                        config[5] = fileChooser.getSelectedFile().toString() + Separator;
                        configFile(1);
                        configFile(2);
                        listBox();
                        Licentie();
                    }

                    Label_ProgrammaInfo.setText(Info);
                } catch (Exception e1) {
                    System.out.println("Error MenuItem_Geluidsfragmenten: " + e1);
                }
            }
        });
        MenuItem_Geluidsfragmenten.setFont(myFont);
        MenuItem_Geluidsfragmenten.setBackground(myColor);
        MenuItem_Geluidsfragmenten.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/MenuItem_Geluidsfragmenten.png")));
        Menu_Programma.add(MenuItem_Geluidsfragmenten);

        JMenuItem MenuItem_Openmap = new JMenuItem("Open Geluidsfragmenten Map");
        MenuItem_Openmap.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // Shows the fragments folder in the system file manager; when the desktop does
                    // not support this, or the folder is missing, the exception is only printed.
                    File file = new File(config[5]);
                    Desktop desktop = Desktop.getDesktop();
                    desktop.open(file);

                } catch (Exception e1) {
                    System.out.println("Error MenuItem_Openmap: " + e1);
                }
            }
        });
        MenuItem_Openmap.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/MenuItem_Openmap.png")));
        MenuItem_Openmap.setFont(myFont);
        MenuItem_Openmap.setBackground(myColor);
        Menu_Programma.add(MenuItem_Openmap);

        JMenuItem MenuItem_Update = new JMenuItem("Update Geluidsfragmenten Map");
        MenuItem_Update.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // Rescans the folder, for example after new files were added, and repeats the
                    // trial check afterwards for the same reason as after picking a folder.
                    listBox();
                    Licentie();
                } catch (Exception e1) {
                    System.out.println("Error MenuItem_Update: " + e1);
                }
            }
        });
        MenuItem_Update.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/MenuItem_Update.png")));
        MenuItem_Update.setFont(myFont);
        MenuItem_Update.setBackground(myColor);
        Menu_Programma.add(MenuItem_Update);

        JMenuItem MenuItem_Afsluiten = new JMenuItem("Programma Afsluiten");
        MenuItem_Afsluiten.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    String Info = Label_ProgrammaInfo.getText();
                    Label_ProgrammaInfo.setText("JalmeTo Pro afsluiten.");
                    msgDialog(4, "", "U wilt JalmeTo Pro afsluiten.");

                    // The program exits only when the first button (Ja) was chosen; otherwise the
                    // status text is restored and nothing else changes.
                    if (msgAnswer == true) {
                        System.exit(0);
                    }

                    Label_ProgrammaInfo.setText(Info);
                } catch (Exception e1) {
                    System.out.println("Error MenuItem_Afsluiten: " + e1);
                }
            }
        });
        MenuItem_Afsluiten.setFont(myFont);
        MenuItem_Afsluiten.setBackground(myColor);
        MenuItem_Afsluiten.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/MenuItem_Exit.png")));
        Menu_Programma.add(MenuItem_Afsluiten);

        JMenu Menu_Opties = new JMenu("Opties");
        Menu_Opties.setFont(myFont);
        Menu_Opties.setBackground(myColor);
        menuBar.add(Menu_Opties);

        JMenu Menu_DownloadGeluidsfragmenten = new JMenu("Download Geluidsfragmenten");
        Menu_DownloadGeluidsfragmenten.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/MenuItem_Download.png")));
        Menu_DownloadGeluidsfragmenten.setFont(myFont);
        Menu_DownloadGeluidsfragmenten.setBackground(myColor);
        Menu_Opties.add(Menu_DownloadGeluidsfragmenten);

        JMenuItem MenuItem_FreeSound_1 = new JMenuItem("");
        MenuItem_FreeSound_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // Opens the default browser on a tag search page of a public sound library;
                    // this item and the two that follow differ only in the tag they search for.
                    Desktop.getDesktop().browse(URI.create("https://freesound.org/browse/tags/?f=tag:%22railway%22"));
                } catch (Exception e1) {
                    System.out.println("Error MenuItem_FreeSound: " + e1);
                }
            }
        });
        MenuItem_FreeSound_1.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/MenuItem_Wav.png")));
        MenuItem_FreeSound_1.setFont(myFont);
        MenuItem_FreeSound_1.setBackground(myColor);
        MenuItem_FreeSound_1.setText("Download van FreeSound (Spoorweg)");
        Menu_DownloadGeluidsfragmenten.add(MenuItem_FreeSound_1);

        JMenuItem MenuItem_FreeSound_2 = new JMenuItem("");
        MenuItem_FreeSound_2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    Desktop.getDesktop().browse(URI.create("https://freesound.org/browse/tags/?f=tag:%22trains%22"));
                } catch (Exception e1) {
                    System.out.println("Error MenuItem_FreeSound: " + e1);
                }
            }
        });
        MenuItem_FreeSound_2.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/MenuItem_Wav.png")));
        MenuItem_FreeSound_2.setFont(myFont);
        MenuItem_FreeSound_2.setBackground(myColor);
        MenuItem_FreeSound_2.setText("Download van FreeSound (Treinen)");
        Menu_DownloadGeluidsfragmenten.add(MenuItem_FreeSound_2);

        JMenuItem MenuItem_FreeSound_3 = new JMenuItem("");
        MenuItem_FreeSound_3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    Desktop.getDesktop().browse(URI.create("https://freesound.org/browse/tags/?f=tag:%22station%22"));
                } catch (Exception e1) {
                    System.out.println("Error MenuItem_FreeSound: " + e1);
                }
            }
        });
        MenuItem_FreeSound_3.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/MenuItem_Wav.png")));
        MenuItem_FreeSound_3.setFont(myFont);
        MenuItem_FreeSound_3.setBackground(myColor);
        MenuItem_FreeSound_3.setText("Download van FreeSound (Station)");
        Menu_DownloadGeluidsfragmenten.add(MenuItem_FreeSound_3);

        JMenu Menu_Help = new JMenu("Help");
        Menu_Help.setFont(myFont);
        Menu_Help.setBackground(myColor);
        menuBar.add(Menu_Help);
        Menu_Opties.setFont(myFont);

        MenuItem_Opslaan.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {

                    // Copies the Playlist.wav left behind by the last Start to a place the user
                    // picks. When the dialog is cancelled, getFile returns null, new File(dir,
                    // null) throws NullPointerException, and the catch prints it without copying
                    // anything.
                    File file = new File("Playlist" + Separator + "Playlist.wav");
                    if (file.exists()) {

                        FileDialog fileDialog = new FileDialog(frame, null, FileDialog.SAVE);
                        fileDialog.setDirectory(config[5]);
                        fileDialog.setFile("Playlist" + Separator + "Playlist.wav");
                        fileDialog.setVisible(true);
                        String fileName = fileDialog.getFile();
                        file = new File(fileDialog.getDirectory(), fileName);
                        byte[] buffer = new byte[1024];
                        int length;
                        InputStream is = new FileInputStream("Playlist" + Separator + "Playlist.wav");
                        OutputStream os = new FileOutputStream(file);

                        // read returns -1 at the end of the file, and each pass writes exactly the
                        // number of bytes just read, up to 1024.
                        while ((length = is.read(buffer)) > 0) {
                            os.write(buffer, 0, length);
                        }
                        is.close();
                        os.close();
                    } else {
                        msgDialog(1, "", "Het geluidsfragment bestaan (nog) niet. ");
                    }

                } catch (Exception e1) {
                    System.out.println("Error MenuItem_Opslaan: " + e1);
                }
            }
        });
        MenuItem_Opslaan.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/MenuItem_Opslaan.png")));
        MenuItem_Opslaan.setFont(myFont);
        MenuItem_Opslaan.setBackground(myColor);
        Menu_Opties.add(MenuItem_Opslaan);

        JMenuItem MenuItem_Handleiding = new JMenuItem("Handleiding");
        MenuItem_Handleiding.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    Desktop.getDesktop().browse(URI.create("https://jalmeto.example/wp-content/uploads/JalmeTo-Pro.pdf"));
                } catch (Exception e1) {
                    System.out.println("Error MenuItem_Handleiding: " + e1);
                }
            }
        });
        MenuItem_Handleiding.setFont(myFont);
        MenuItem_Handleiding.setBackground(myColor);
        MenuItem_Handleiding.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/MenuItem_Handleiding.png")));
        Menu_Help.add(MenuItem_Handleiding);

        JMenuItem MenuItem_Website = new JMenuItem("Website");
        MenuItem_Website.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    Desktop.getDesktop().browse(URI.create("https://jalmeto.example"));
                } catch (Exception e1) {
                    System.out.println("Error MenuItem_Handleiding: " + e1);
                }
            }
        });
        MenuItem_Website.setFont(myFont);
        MenuItem_Website.setBackground(myColor);
        MenuItem_Website.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/MenuItem_Webserver.png")));
        Menu_Help.add(MenuItem_Website);

        MenuItem_Licentie.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    String Info = Label_ProgrammaInfo.getText();

                    // With a key accepted, only a confirmation is shown; without one, the browser
                    // is opened on the licence page.
                    if (Boolean.parseBoolean(config[3])) {
                        Label_ProgrammaInfo.setText("Check Licentie Sleutel.");
                        msgDialog(1, "", "U hebt een legale Licentie Sleutel geïnstalleerd.");
                    } else {
                        Desktop.getDesktop().browse(URI.create("https://jalmeto.example/licentie/"));
                    }

                    Label_ProgrammaInfo.setText(Info);

                } catch (Exception e1) {
                    System.out.println("Error MenuItem_Licentie: " + e1);
                }
            }
        });
        MenuItem_Licentie.setFont(myFont);
        MenuItem_Licentie.setBackground(myColor);
        MenuItem_Licentie.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/MenuItem_Licentie_2.png")));
        Menu_Help.add(MenuItem_Licentie);
        JMenuItem MenuItem_Over = new JMenuItem("Over JalmeTo");
        MenuItem_Over.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    String Info = Label_ProgrammaInfo.getText();

                    String Text = ProgramName + " © versie " + ProgramVersion + "\n";
                    Text = Text + "Programma geïnstalleerd op: " + config[1] + "\n";
                    Text = Text + "Operating systeem: " + OsName + "\n";
                    Text = Text + "Rechten © VoorbeeldSoft " + dtf5.format(dateNow) + "\n";
                    Text = Text + "Auteur Jan Jansen\n";
                    Text = Text + "Website https://jalmeto.example\n";

                    // The remaining days are worked out the same way as in the info dialog: days
                    // from today to config[2], with the expired line added at 1 or fewer.
                    if (Boolean.parseBoolean(config[3])) {
                        Text = Text + "Gebruikers licentie verleend aan: " + config[4] + "\n";
                    } else {
                        int i = (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(config[2]));
                        Text = Text + "Uw gebruikers licentie loopt af over " + i + " dagen\n";
                        if (i <= 1) {
                            Text = Text + "Uw gebruikers licentie van 30 dagen zijn voorbij\n";
                        }
                    }

                    Label_ProgrammaInfo.setText("Over JalmeTo.");
                    msgDialog(1, "", Text);
                    Label_ProgrammaInfo.setText(Info);
                } catch (Exception e1) {
                    System.out.println("Error MenuItem_Over: " + e1);
                }
            }
        });
        MenuItem_Over.setFont(myFont);
        MenuItem_Over.setBackground(myColor);
        MenuItem_Over.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/MenuItem_Over.png")));
        Menu_Help.add(MenuItem_Over);

        Button_Play.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {

                    // Show Program Info Label
                    Label_ProgrammaInfo.setText("Geluidsfragment afspelen.");

                    // Stel bron in voor playback
                    playSound = config[5] + Separator + List_Fragmenten.getSelectedValue() + ".wav";
                    File soundPath = new File(playSound);

                    // Speel geluidsfragment als het bestaan
                    if (List_Fragmenten.getSelectedValue() == null) {
                        // Geen selectie als er geen geluidsfragmenten zijn
                        return;

                    } else if (soundPath.exists()) {
                        // Speel geluidsfragment af

                        if (mute) {
                            // Playing a fragment always ends mute: the gain saved when mute was
                            // pressed is restored and the button is switched back to its unmuted
                            // look.
                            currentVolume = previousVolume;
                            fc.setValue(previousVolume);
                            Button_Mute.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/Button_Mute_1.png")));
                            Button_Mute.setToolTipText("Geluid dempen");
                            mute = false;

                        }
                        // Geluidsfragment 1 keer afspelen
                        int i = cliploop;
                        // playClip reads the shared cliploop, so it is forced to 1 for a single
                        // play whatever the repeat spinner says, and the saved value is put back
                        // right after.
                        cliploop = 1;
                        playClip(soundPath);
                        // The new clip comes with its own gain control at the default level, so
                        // the slider value is applied again and currentVolume is updated for the
                        // next mute.
                        fc.setValue(VolumeSlider.getValue());
                        currentVolume = fc.getValue();
                        cliploop = i;

                    }

                    // Berekent afspeeltijd van het geluidsfragment
                    long clipMinutes = clipLength / 60;
                    // Splits the whole seconds into minutes and the remaining seconds; for example
                    // 135 gives clipMinutes 2 and leaves clipLength at 15.
                    clipLength = clipLength - clipMinutes * 60;
                    TextField_Clip.setText(" " + List_Fragmenten.getSelectedValue());
                    TextField_Length.setText(" Afspeeltijd is " + clipMinutes + " minuten en " + clipLength + " seconden.");

                } catch (Exception e1) {
                    System.out.println("Error Button_Play: " + e1);
                }
            }
        });
        Button_Play.setEnabled(false);
        Button_Play.setFocusable(false);
        Button_Play.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/Button_Play.png")));
        Button_Play.setToolTipText("Geluidsfragment afspelen");
        Button_Play.setFont(myFont);
        Button_Play.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
        Button_Play.setBounds(10, 530, 82, 25);
        Button_Play.setMargin(new Insets(0, 0, 0, 0));
        Button_Play.setFocusable(false);
        frame.getContentPane().add(Button_Play);

        Button_Stop.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    Label_ProgrammaInfo.setText("Afspelen is gestopt.");
                    // Stops and closes the current clip; the next Play or Start opens a new one
                    // through playClip.
                    clip.stop();
                    clip.close();
                    TextField_Clip.setText(" ");
                    TextField_Length.setText(" ");
                } catch (Exception e1) {
                    System.out.println("Error Button_Stop: " + e1);
                }
            }
        });
        Button_Stop.setEnabled(false);
        Button_Stop.setFocusable(false);
        Button_Stop.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/Button_Stop.png")));
        Button_Stop.setToolTipText("Stop afspelen");
        Button_Stop.setFont(myFont);
        Button_Stop.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
        Button_Stop.setBounds(97, 530, 82, 25);
        Button_Stop.setMargin(new Insets(0, 0, 0, 0));
        Button_Stop.setFocusable(false);

        frame.getContentPane().add(Button_Stop);
        Button_Select.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {

                    DefaultListModel<String> DLM = new DefaultListModel<String>();
                    // The selected name is appended, so the same fragment can appear several
                    // times, and the view model is rebuilt from tempList each time.
                    tempList.add(List_Fragmenten.getSelectedValue());
                    for (int i = 0; i < tempList.size(); i++) {
                        DLM.addElement(tempList.get(i));
                        List_Afspeellijst.setModel(DLM);
                    }
                    // playList is emptied and refilled so that it always mirrors tempList in the
                    // same order.
                    playList.removeAll(playList);

                    for (int i = 0; i < tempList.size(); i++) {
                        playList.add(tempList.get(i));
                    }

                    TextField_Clip.setText(" ");
                    TextField_Length.setText(" ");
                    Button_Wissen.setEnabled(true);
                    Button_Start.setEnabled(true);
                    Button_Save.setEnabled(true);
                    Label_ProgrammaInfo.setText("Geluidsfragment \" " + List_Fragmenten.getSelectedValue() + ".wav \" is geselecteerd.");

                } catch (Exception e1) {
                    System.out.println("Error Button_Select: " + e1);
                }

            }
        });
        Button_Select.setEnabled(false);
        Button_Select.setFocusable(false);
        Button_Select.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/Button_Select.png")));
        Button_Select.setToolTipText("Selecteer geluidsfragment");
        Button_Select.setFont(myFont);
        Button_Select.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
        Button_Select.setBounds(184, 530, 82, 25);
        Button_Select.setMargin(new Insets(0, 0, 0, 0));
        Button_Select.setFocusable(false);
        frame.getContentPane().add(Button_Select);

        Button_Wissen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {

                    // Clears both lists and the view and puts the buttons back into the selection
                    // state, which is the only way to re-enable Play, Stop and Select after Open
                    // or Start.
                    List_Afspeellijst.setListData(new String[0]);
                    tempList.removeAll(tempList);
                    playList.removeAll(playList);
                    Button_Play.setEnabled(true);
                    Button_Stop.setEnabled(true);
                    Button_Select.setEnabled(true);
                    Button_Start.setEnabled(false);
                    Button_Beeindig.setEnabled(false);
                    Button_Wissen.setEnabled(false);
                    Button_Load.setEnabled(true);
                    TextField_Clip.setText(" ");
                    TextField_Length.setText(" ");
                    Label_ProgrammaInfo.setText("Selecteerd een geluidsfragment.");

                } catch (Exception e1) {
                    System.out.println("Error Button_Reset: " + e1);
                }
            }
        });
        Button_Wissen.setFocusable(false);
        Button_Wissen.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/Button_Reset.png")));
        Button_Wissen.setToolTipText("Reset afspeellijst");
        Button_Wissen.setFont(myFont);
        Button_Wissen.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
        Button_Wissen.setBounds(276, 530, 82, 25);
        Button_Wissen.setMargin(new Insets(0, 0, 0, 0));
        Button_Wissen.setFocusable(false);
        Button_Wissen.setEnabled(false);
        frame.getContentPane().add(Button_Wissen);

        Button_Start.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {

                    // The merge below always starts from Fragment0 and Fragment1, so fewer than
                    // two entries are rejected before any button or file is changed.
                    if (playList.size() < 2) {
                        msgDialog(2, "", "Voer minimaal twee geluidsfragmenten in. ");
                        return;
                    }

                    Button_Play.setEnabled(false);
                    Button_Stop.setEnabled(false);
                    Button_Select.setEnabled(false);
                    Button_Wissen.setEnabled(false);
                    Button_Beeindig.setEnabled(true);
                    Button_Load.setEnabled(false);
                    Button_Save.setEnabled(false);
                    String Result = "";
                    String wavFile1 = "";
                    String wavFile2 = "";

                    // tempList is reused to hold full paths built as config[5] + name + ".wav",
                    // which relies on config[5] ending with the separator.
                    tempList.removeAll(tempList);
                    int i = 0;
                    for (i = 0; i < playList.size(); i++) {
                        Result = Result + playList.get(i) + "\n";
                        tempList.add(config[5] + playList.get(i) + ".wav");
                    }

                    // The names are saved one per line before merging, so Open can restore the
                    // playlist even if a later step fails.
                    file = new File("Playlist.csv");
                    try (FileWriter writer = new FileWriter(file, false)) {
                        writer.write(Result);
                        writer.close();
                    }

                    // Picks Sound/Pauzen_N.wav for N from 5 to 60 in steps of 5, matching the
                    // spinner's own steps; a checked box overrides the choice with Pauzen_0.wav.
                    i = (Integer) Spinner_Pauzen.getValue();
                    if (i == 5) {
                        wavFile2 = "Sound" + Separator + "Pauzen_5.wav";
                    } else if (i == 10) {
                        wavFile2 = "Sound" + Separator + "Pauzen_10.wav";
                    } else if (i == 15) {
                        wavFile2 = "Sound" + Separator + "Pauzen_15.wav";
                    } else if (i == 20) {
                        wavFile2 = "Sound" + Separator + "Pauzen_20.wav";
                    } else if (i == 25) {
                        wavFile2 = "Sound" + Separator + "Pauzen_25.wav";
                    } else if (i == 30) {
                        wavFile2 = "Sound" + Separator + "Pauzen_30.wav";
                    } else if (i == 35) {
                        wavFile2 = "Sound" + Separator + "Pauzen_35.wav";
                    } else if (i == 40) {
                        wavFile2 = "Sound" + Separator + "Pauzen_40.wav";
                    } else if (i == 45) {
                        wavFile2 = "Sound" + Separator + "Pauzen_45.wav";
                    } else if (i == 50) {
                        wavFile2 = "Sound" + Separator + "Pauzen_50.wav";
                    } else if (i == 55) {
                        wavFile2 = "Sound" + Separator + "Pauzen_55.wav";
                    } else if (i == 60) {
                        wavFile2 = "Sound" + Separator + "Pauzen_60.wav";
                    }
                    if (chckbxGeenPauzenInvoeren.isSelected()) {
                        wavFile2 = "Sound" + Separator + "Pauzen_0.wav";
                    }

                    // Builds one Fragment{i}.wav for each entry, consisting of the fragment
                    // followed by the chosen pause.
                    for (i = 0; i < tempList.size(); i++) {

                        wavFile1 = tempList.get(i);
                        AudioInputStream clip1 = AudioSystem.getAudioInputStream(new File(wavFile1));
                        AudioInputStream clip2 = AudioSystem.getAudioInputStream(new File(wavFile2));
                        // Zet het geluidsfragment om naar het formaat van de pauze
                        clip1 = new AudioInputStream(AudioSystem.getAudioInputStream(clip2.getFormat(), clip1), clip2.getFormat(),
                                Math.round(clip1.getFrameLength() * (double) clip2.getFormat().getFrameRate() / clip1.getFormat().getFrameRate()));

                        // After the conversion above both streams use the pause file's format,
                        // which the joined stream declares, and the frame counts simply add up.
                        // The converted length is scaled by the rate ratio: for example, 44100
                        // frames at 22050 Hz become 88200 frames at 44100 Hz.
                        AudioInputStream appendedFiles = new AudioInputStream(
                                new SequenceInputStream(clip1, clip2),
                                clip2.getFormat(),
                                clip1.getFrameLength() + clip2.getFrameLength());

                        // Three entries, for example, give Fragment0.wav, Fragment1.wav and
                        // Fragment2.wav in the Playlist folder.
                        AudioSystem.write(appendedFiles,
                                AudioFileFormat.Type.WAVE,
                                new File("Playlist" + Separator + "Fragment" + i + ".wav"));

                        clip1.close();
                        clip2.close();
                    }

                    // The chain starts with Playlist1.wav, made of Fragment0 followed by
                    // Fragment1.
                    wavFile1 = "Playlist" + Separator + "Fragment" + 0 + ".wav";
                    wavFile2 = "Playlist" + Separator + "Fragment" + 1 + ".wav";
                    AudioInputStream clip1 = AudioSystem.getAudioInputStream(new File(wavFile1));
                    AudioInputStream clip2 = AudioSystem.getAudioInputStream(new File(wavFile2));

                    AudioInputStream appendedFiles = new AudioInputStream(
                            new SequenceInputStream(clip1, clip2),
                            clip2.getFormat(),
                            clip1.getFrameLength() + clip2.getFrameLength());

                    AudioSystem.write(appendedFiles,
                            AudioFileFormat.Type.WAVE,
                            new File("Playlist" + Separator + "Playlist" + 1 + ".wav"));

                    clip1.close();
                    clip2.close();

                    // Each step builds Playlist{i} from Playlist{i-1} followed by Fragment{i};
                    // with three entries this gives Playlist2 = Playlist1 + Fragment2, and with
                    // exactly two entries the loop does not run.
                    for (i = 2; i < tempList.size(); i++) {

                        wavFile2 = "Playlist" + Separator + "Fragment" + i + ".wav";
                        wavFile1 = "Playlist" + Separator + "Playlist" + (i - 1) + ".wav";
                        clip1 = AudioSystem.getAudioInputStream(new File(wavFile1));
                        clip2 = AudioSystem.getAudioInputStream(new File(wavFile2));

                        appendedFiles = new AudioInputStream(
                                new SequenceInputStream(clip1, clip2),
                                clip2.getFormat(),
                                clip1.getFrameLength() + clip2.getFrameLength());

                        AudioSystem.write(appendedFiles,
                                AudioFileFormat.Type.WAVE,
                                new File("Playlist" + Separator + "Playlist" + i + ".wav"));

                        clip1.close();
                        clip2.close();
                    }

                    // After the loop i equals the number of entries, so i - 1 names the last file
                    // built: Playlist2 for three entries, Playlist1 for two. Any old Playlist.wav
                    // is deleted first so the rename has no existing target.
                    File f = new File("Playlist" + Separator + "Playlist" + (i - 1) + ".wav");
                    File r = new File("Playlist" + Separator + "Playlist" + ".wav");
                    if (f.exists()) {
                        r.delete();
                        f.renameTo(r);
                    }

                    File soundPath = new File("Playlist" + Separator + "Playlist" + ".wav");
                    // Plays with cliploop as set by the repeat spinner, so 0 loops the whole
                    // playlist endlessly and 3 plays it three times.
                    playClip(soundPath);
                    // The new clip's own gain control starts at the default level, so the slider
                    // value is applied to it here.
                    fc.setValue(VolumeSlider.getValue());
                    long clipMinutes = clipLength / 60;
                    clipLength = clipLength - clipMinutes * 60;
                    TextField_Clip.setText(" Afspeellijst afspelen");
                    TextField_Length.setText(" Afspeeltijd is " + clipMinutes + " minuten en " + clipLength + " seconden.");

                    // Geluidsfragment vertraag info bij geen pauzen
                    if (chckbxGeenPauzenInvoeren.isSelected()) {
                        if (cliploop > 0) {
                            Label_ProgrammaInfo.setText("Afspeellijst wordt " + cliploop + " keer afgespeeld (Pauzen is niet ingesteld.");
                        } else {
                            Label_ProgrammaInfo.setText("Afspeellijst wordt oneindig afgespeeld.");
                        }

                    } else // Geluidsfragment vertraag info bij ingestelde pauzen
                    {
                        if (cliploop > 0) {
                            Label_ProgrammaInfo.setText("Afspeellijst wordt " + cliploop + " keer afgespeeld (Pauzen ingesteld op " + clipPauzen + " sec.).");
                        } else {
                            Label_ProgrammaInfo.setText("Afspeellijst wordt oneindig afgespeeld.");
                        }
                    }

                    // Verwijdert de tijdelijke Fragment- en Playlist-bestanden in de Playlist folder
                    for (i = 0; i < 50; i++) {
                        // Removes Fragment0 to Fragment49 and Playlist0 to Playlist49;
                        // Playlist.wav has no number, so it stays for export and replay.
                        file = new File("Playlist" + Separator + "Fragment" + i + ".wav");
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    for (i = 0; i < 50; i++) {
                        file = new File("Playlist" + Separator + "Playlist" + i + ".wav");
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    // The animated icon marks that a playlist is running; Beëindig puts the static
                    // icon back.
                    Label_Progress.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/Progress_2.gif")));
                    Button_Start.setEnabled(false);
                    MenuItem_Opslaan.setEnabled(false);

                    // Moves the fragment list selection back to the first entry.
                    List_Fragmenten.setSelectedIndex(0);

                    msgDialog(1, "", "Het afspelen is gestart \nKlik op de knop \"Beëindig\" om het proces te stoppen. ");

                } catch (Exception e1) {
                    System.out.println("Error Button_Start: " + e1);
                }
            }
        });
        Button_Start.setFocusable(false);
        Button_Start.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/Button_Start.png")));
        Button_Start.setToolTipText("Start afspeellijst afspelen");
        Button_Start.setFont(myFont);
        Button_Start.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
        Button_Start.setBounds(365, 530, 82, 25);
        Button_Start.setMargin(new Insets(0, 0, 0, 0));
        Button_Start.setFont(myFont);
        Button_Start.setFocusable(false);
        Button_Start.setEnabled(false);
        frame.getContentPane().add(Button_Start);

        Button_Beeindig.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // Stops and closes the playlist clip and re-enables Start, Wissen and Export,
                    // while Play, Stop and Select stay disabled until Wissen is pressed.
                    clip.stop();
                    clip.close();
                    System.gc();
                    Label_Progress.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/Progress_1.png")));
                    Button_Start.setEnabled(true);
                    Button_Wissen.setEnabled(true);
                    MenuItem_Opslaan.setEnabled(true);

                } catch (Exception e1) {
                    System.out.println("Error Button_Beeindig: " + e1);
                }

            }
        });
        Button_Beeindig.setToolTipText("Beëindig het afspelen");
        Button_Beeindig.setMargin(new Insets(0, 0, 0, 0));
        Button_Beeindig.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/Button_Stop.png")));
        Button_Beeindig.setFont(myFont);
        Button_Beeindig.setFocusable(false);
        Button_Beeindig.setEnabled(false);
        Button_Beeindig.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
        Button_Beeindig.setBounds(454, 530, 82, 25);
        frame.getContentPane().add(Button_Beeindig);

        Button_Load.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // playList is emptied first so that the lines read from Playlist.csv replace
                    // the current playlist instead of being added to it.
                    file = new File("Playlist.csv");
                    if (file.exists()) {
                        String Result = "";
                        DefaultListModel<String> DLM2 = new DefaultListModel<String>();
                        playList.removeAll(playList);
                        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                            while ((Result = br.readLine()) != null) {
                                DLM2.addElement(Result);
                                List_Afspeellijst.setModel(DLM2);
                                playList.add(Result);
                            }
                            br.close();
                        }

                        // Leaves the window ready to start. Play, Stop and Select are disabled, so
                        // the loaded list can only be changed after Wissen.
                        Button_Play.setEnabled(false);
                        Button_Stop.setEnabled(false);
                        Button_Select.setEnabled(false);
                        Button_Start.setEnabled(true);
                        Button_Wissen.setEnabled(true);
                        Button_Load.setEnabled(false);
                        Label_ProgrammaInfo.setText("Klik Start om af te spelen.");
                    } else {
                        msgDialog(1, "", "Er is nog geen afspeellijst opgeslagen. ");
                    }

                } catch (Exception e1) {
                    System.out.println("Error Button_Load: " + e1);
                }
            }
        });
        Button_Load.setFocusable(false);
        Button_Load.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/Button_Open.png")));
        Button_Load.setToolTipText("Open laatste afspeellijst");
        Button_Load.setFont(myFont);
        Button_Load.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
        Button_Load.setBounds(607, 530, 82, 25);
        Button_Load.setMargin(new Insets(0, 0, 0, 0));
        Button_Load.setFocusable(false);
        frame.getContentPane().add(Button_Load);

        Button_Save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    String Result = "";
                    // Writes one name per line and overwrites the file, the same format that Start
                    // writes and Open reads.
                    for (int i = 0; i < playList.size(); i++) {
                        Result = Result + playList.get(i) + "\n";
                    }

                    file = new File("Playlist.csv");
                    try (FileWriter writer = new FileWriter(file, false)) {
                        writer.write(Result);
                        writer.close();
                    }
                    Label_ProgrammaInfo.setText("Afspeellijst is opgeslagen.");
                } catch (Exception e1) {
                    System.out.println("Error Button_Save: " + e1);
                }
            }
        });
        Button_Save.setToolTipText("Afspeellijst bewaren");
        Button_Save.setMargin(new Insets(0, 0, 0, 0));
        Button_Save.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/Button_Save.png")));
        Button_Save.setFont(myFont);
        Button_Save.setFocusable(false);
        Button_Save.setEnabled(false);
        Button_Save.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
        Button_Save.setBounds(693, 530, 82, 25);
        frame.getContentPane().add(Button_Save);

        Button_Mute.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // Muting stores the current gain and sets -80 dB, and the second press
                    // restores it; both need fc, so before the first clip they throw and the catch
                    // only prints the error.
                    if (!mute) {
                        previousVolume = currentVolume;
                        currentVolume = -80.0f;
                        fc.setValue(currentVolume);
                        Button_Mute.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/Button_Mute_2.png")));
                        Button_Mute.setToolTipText("Geluid niet dempen");
                        mute = true;
                    } else {
                        currentVolume = previousVolume;
                        fc.setValue(previousVolume);
                        Button_Mute.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/Button_Mute_1.png")));
                        Button_Mute.setToolTipText("Geluid dempen");
                        mute = false;
                    }
                } catch (Exception e1) {
                    System.out.println("Error Button_Mute: " + e1);
                }
            }
        });
        Button_Mute.setFocusable(false);
        Button_Mute.setToolTipText("Geluid dempen");
        Button_Mute.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/Button_Mute_1.png")));
        Button_Mute.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
        Button_Mute.setBounds(800, 403, 26, 26);
        frame.getContentPane().add(Button_Mute);

        JScrollPane ScrollPane_Fragmenten = new JScrollPane();
        ScrollPane_Fragmenten.setBounds(10, 35, 258, 485);
        frame.getContentPane().add(ScrollPane_Fragmenten);

        List_Fragmenten.setFont(myFont);
        List_Fragmenten.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
        List_Fragmenten.setToolTipText("Selecteer een geluidsfragment");
        ScrollPane_Fragmenten.setViewportView(List_Fragmenten);

        JScrollPane ScrollPane_Afspeellijst = new JScrollPane();
        ScrollPane_Afspeellijst.setBounds(278, 35, 258, 485);
        frame.getContentPane().add(ScrollPane_Afspeellijst);
        List_Afspeellijst.setFont(myFont);
        List_Afspeellijst.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
        List_Afspeellijst.setToolTipText("Geselecteerde geluidsfragmenten");
        ScrollPane_Afspeellijst.setViewportView(List_Afspeellijst);

        VolumeSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                try {
                    // The slider value is sent as decibels to the current clip, and currentVolume
                    // is read back from the control so that mute restores what the clip actually
                    // uses.
                    fc.setValue(VolumeSlider.getValue());
                    currentVolume = fc.getValue();
                } catch (Exception e1) {
                    System.out.println("Error VolumeSlider: " + e1);
                }
            }
        });

        VolumeSlider.setToolTipText("Stel volume in");
        VolumeSlider.setFont(myFont);
        VolumeSlider.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
        VolumeSlider.setBounds(592, 403, 200, 26);
        frame.getContentPane().add(VolumeSlider);

        chckbxGeenPauzenInvoeren.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {

                    // While the box is checked, the pause spinner is disabled and Start uses
                    // Pauzen_0.wav instead of the spinner value.
                    if (chckbxGeenPauzenInvoeren.isSelected()) {
                        chckbxGeenPauzenInvoeren.setSelected(true);
                        Spinner_Pauzen.setEnabled(false);
                    } else {
                        chckbxGeenPauzenInvoeren.setSelected(false);
                        Spinner_Pauzen.setEnabled(true);
                    }

                } catch (Exception e1) {
                    System.out.println("Error CheckBox_Pauzen: " + e1);
                }
            }
        });
        chckbxGeenPauzenInvoeren.setFont(myFont);
        chckbxGeenPauzenInvoeren.setBounds(588, 277, 168, 23);
        frame.getContentPane().add(chckbxGeenPauzenInvoeren);

        Spinner_Pauzen.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                try {
                    // The raw value is kept in config[7], and clipPauzen is moved up to the next
                    // multiple of five between 5 and 60. With 10, the first matching branch is
                    // "above 5 and up to 10", giving 10; with 5 no branch matches, so it stays 5.
                    config[7] = Integer.toString((Integer) Spinner_Pauzen.getValue());
                    clipPauzen = Integer.parseInt(config[7]);
                    if (Integer.parseInt(config[7]) < 5) {
                        clipPauzen = 5;
                    } else if (Integer.parseInt(config[7]) > 5 && clipPauzen <= 10) {
                        clipPauzen = 10;
                    } else if (Integer.parseInt(config[7]) > 10 && clipPauzen <= 15) {
                        clipPauzen = 15;
                    } else if (Integer.parseInt(config[7]) > 15 && clipPauzen <= 20) {
                        clipPauzen = 20;
                    } else if (Integer.parseInt(config[7]) > 20 && clipPauzen <= 25) {
                        clipPauzen = 25;
                    } else if (Integer.parseInt(config[7]) > 25 && clipPauzen <= 30) {
                        clipPauzen = 30;
                    } else if (Integer.parseInt(config[7]) > 30 && clipPauzen <= 35) {
                        clipPauzen = 35;
                    } else if (Integer.parseInt(config[7]) > 35 && clipPauzen <= 40) {
                        clipPauzen = 40;
                    } else if (Integer.parseInt(config[7]) > 40 && clipPauzen <= 45) {
                        clipPauzen = 45;
                    } else if (Integer.parseInt(config[7]) > 45 && clipPauzen <= 50) {
                        clipPauzen = 50;
                    } else if (Integer.parseInt(config[7]) > 50 && clipPauzen <= 55) {
                        clipPauzen = 55;
                    } else if (Integer.parseInt(config[7]) > 55 && clipPauzen <= 60) {
                        clipPauzen = 60;
                    }
                    // Writing back the value the spinner already holds fires no new change event,
                    // because SpinnerNumberModel only notifies on a real change, so the listener
                    // does not call itself again.
                    Spinner_Pauzen.setValue(clipPauzen);
                    // Saved at once, so the next start restores the same pause length through
                    // configFile(2).
                    configFile(1);
                } catch (Exception e1) {
                    System.out.println("Error Spinner_Pauzen: " + e1);
                }
            }
        });

        Spinner_Pauzen.setFocusable(false);
        Spinner_Pauzen.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
        // Minimum 5, maximum 60, step 5, starting at 5; the arrows therefore only reach values
        // that have a matching Pauzen_N.wav file.
        Spinner_Pauzen.setModel(new SpinnerNumberModel(5, 5, 60, 5));
        Spinner_Pauzen.setToolTipText("Aantal seconden pauzen tussen de geluidsfragmenten");
        Spinner_Pauzen.setFont(myFont);
        Spinner_Pauzen.setBounds(592, 307, 52, 25);
        frame.getContentPane().add(Spinner_Pauzen);

        Spinner_Herhalen.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                try {
                    // The repeat count is stored in config[6], copied into cliploop for the next
                    // playClip and saved at once; 0 means endless looping.
                    config[6] = Integer.toString((Integer) Spinner_Herhalen.getValue());
                    cliploop = Integer.parseInt(config[6]);
                    configFile(1);
                } catch (Exception e1) {
                    System.out.println("Error Spinner_Herhalen: " + e1);
                }
            }
        });
        Spinner_Herhalen.setFocusable(false);

        Spinner_Herhalen.setFocusable(false);
        Spinner_Herhalen.setToolTipText("Aantal keren herhalen (0 is eindeloos)");
        // No upper bound is set, and the minimum is 0, which is the endless setting.
        Spinner_Herhalen.setModel(new SpinnerNumberModel(new Integer(1), new Integer(0), null, new Integer(1)));
        Spinner_Herhalen.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
        Spinner_Herhalen.setFont(myFont);
        Spinner_Herhalen.setBounds(592, 343, 52, 25);
        frame.getContentPane().add(Spinner_Herhalen);

        Label_ProgrammaInfo.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/Label_ProgramInfo.png")));
        Label_ProgrammaInfo.setFont(myFont);
        Label_ProgrammaInfo.setBounds(10, 568, 689, 14);
        Label_ProgrammaInfo.setForeground(new Color(0, 0, 255));
        frame.getContentPane().add(Label_ProgrammaInfo);

        JLabel Label_Datum = new JLabel("Datum");
        Label_Datum.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/Label_Datum.png")));
        Label_Datum.setHorizontalAlignment(SwingConstants.RIGHT);
        Label_Datum.setForeground(new Color(0, 0, 255));
        Label_Datum.setFont(myFont);
        Label_Datum.setBounds(713, 568, 161, 14);
        Label_Datum.setText("Datum " + dtf2.format(dateNow));
        frame.getContentPane().add(Label_Datum);

        Label Label__Fragmenten = new Label("Geluidsfragment.");
        Label__Fragmenten.setAlignment(Label.CENTER);
        Label__Fragmenten.setFont(myFont);
        Label__Fragmenten.setBounds(10, 10, 256, 22);
        frame.getContentPane().add(Label__Fragmenten);

        Label Label__Afspeellijst = new Label("Afspeellijst.");
        Label__Afspeellijst.setFont(myFont);
        Label__Afspeellijst.setAlignment(Label.CENTER);
        Label__Afspeellijst.setBounds(280, 10, 256, 22);
        frame.getContentPane().add(Label__Afspeellijst);

        Label Label_Pauzen = new Label("Pauzen in seconden.");
        Label_Pauzen.setFont(myFont);
        Label_Pauzen.setBounds(650, 310, 176, 22);
        frame.getContentPane().add(Label_Pauzen);

        Label Label_Herhalen = new Label("Keren herhalen (0 is oneindig).");
        Label_Herhalen.setFont(myFont);
        Label_Herhalen.setBounds(650, 343, 176, 22);
        frame.getContentPane().add(Label_Herhalen);

        Label Label_Volume = new Label("Volume regeling.");
        Label_Volume.setAlignment(Label.CENTER);
        Label_Volume.setFont(myFont);
        Label_Volume.setBounds(592, 379, 200, 22);
        frame.getContentPane().add(Label_Volume);

        Label Label_Mute = new Label("Mute.");
        Label_Mute.setFont(myFont);
        Label_Mute.setBounds(800, 379, 30, 22);
        frame.getContentPane().add(Label_Mute);

        Label Label__Clip = new Label("Geluidsfragment.");
        Label__Clip.setFont(myFont);
        Label__Clip.setBounds(542, 35, 176, 22);
        frame.getContentPane().add(Label__Clip);

        Label Label_Tijdsduur = new Label("Tijdsduur.");
        Label_Tijdsduur.setFont(myFont);
        Label_Tijdsduur.setBounds(545, 103, 176, 22);
        frame.getContentPane().add(Label_Tijdsduur);

        Label Label__Afspeellijst_Buttons = new Label("Afspeellijst.");
        Label__Afspeellijst_Buttons.setFont(myFont);
        Label__Afspeellijst_Buttons.setAlignment(Label.CENTER);
        Label__Afspeellijst_Buttons.setBounds(607, 502, 168, 22);
        frame.getContentPane().add(Label__Afspeellijst_Buttons);

        Label_Progress.setToolTipText("Klik \"Beëindig\" om te stoppen");
        Label_Progress.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
        Label_Progress.setToolTipText("Klik \"Beëindig\" om te stoppen");
        Label_Progress.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/Progress_1.png")));
        Label_Progress.setBounds(677, 196, 55, 55);
        frame.getContentPane().add(Label_Progress);

        // The static field now points to this new text field. The handlers read the field when
        // they run, so they write to the field that is actually on screen.
        TextField_Clip = new JTextField();
        TextField_Clip.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
        TextField_Clip.setFont(myFont);
        TextField_Clip.setBounds(546, 60, 328, 25);
        frame.getContentPane().add(TextField_Clip);

        TextField_Length = new JTextField();
        TextField_Length.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
        TextField_Length.setFont(myFont);
        TextField_Length.setBounds(546, 124, 328, 25);
        frame.getContentPane().add(TextField_Length);

    }

    /**
     * n = 1 writes config to Config.csv one entry per line, replacing the file; n = 2 reads the
     * file back into config and applies it to the spinners; any other value does nothing.
     */
    public void configFile(int n) {
        file = new File("Config.csv");
        switch (n) {
            case 1:
                // Methode 1: Schrijft het Config.csv bestand
                try {
                    String Result = "";
                    // The defaults, for example, produce eight lines, starting with true and two
                    // empty lines.
                    for (int i = 0; i < config.length; i++) {
                        Result = Result + config[i] + "\n";
                    }

                    try (FileWriter writer = new FileWriter(file, false)) {
                        writer.write(Result);
                        writer.close();
                    }
                } catch (Exception e) {
                    System.out.println("Error void configFile 1: " + e);
                    // A failed write shows a warning and ends the program, so the program never
                    // goes on with settings it could not store.
                    msgDialog(2, "Waarschuwing", "Het Config bestand is zodanig beschadigd dat het programma nu wordt afgesloten.\nNeem contact op het de auteur om de fout op te lossen. ");
                    System.exit(0);
                }
                break;
            case 2:
                // Methode 2: Laad het Config.csv bestand
                try {
                    String Result = "";
                    int i = 0;
                    try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                        while ((Result = br.readLine()) != null) {
                            // Line i goes into config[i]. A file with fewer lines leaves the later
                            // entries unchanged, while a ninth line throws
                            // ArrayIndexOutOfBoundsException, which ends the program through the
                            // catch below.
                            config[i] = Result;
                            i++;
                        }

                        br.close();
                    }

                    if (Boolean.parseBoolean(config[3])) {
                        // The licence menu item only gets the alternate icon when config[3] reads
                        // true.
                        MenuItem_Licentie.setIcon(new ImageIcon(Main.class.getResource("/JalmeTo/Images/MenuItem_Licentie_1.png")));
                    }

                    // These calls fire the spinners' change listeners whenever the value differs
                    // from the current one, and those listeners call configFile(1) and rewrite the
                    // file with the values just loaded.
                    Spinner_Herhalen.setValue(Integer.parseInt(config[6]));
                    Spinner_Pauzen.setValue(Integer.parseInt(config[7]));

                    // Set directly as well, because a spinner whose value is already equal fires
                    // no event and would leave these fields at their old values.
                    cliploop = Integer.parseInt(config[6]);
                    clipPauzen = Integer.parseInt(config[7]);

                } catch (Exception e) {
                    System.out.println("Error void configFile 2: " + e);
                    // A repeat or pause entry that is not a number throws NumberFormatException
                    // here and ends the program.
                    msgDialog(2, "", "Het Config bestand is zodanig beschadigd dat het programma nu wordt afgesloten.\nNeem contact op het de auteur om de fout op te lossen. ");
                    System.exit(0);
                }
                break;
        }
    }

    /**
     * With a key file present, the key is checked and the program either records the licence or
     * exits. Without one, the trial days decide whether the play and edit buttons stay enabled.
     */
    public void Licentie() {
        try {

            // Days left until config[2]. If config[2] cannot be parsed, the catch only prints the
            // error and no button is disabled.
            int i = (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(config[2]));
            file = new File("UniekSoft.key");

            if (file.exists()) {
                // Methode 1: Laad het licentiesleutel bestand
                String Result = "";
                // i is reused as a line index, so the key file's lines fill licentie[0] to
                // licentie[3].
                i = 0;
                try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                    while ((Result = br.readLine()) != null) {
                        licentie[i] = Result;
                        i++;
                    }
                    br.close();
                }

                // De sleutel bestaat uit de tekencodes van de samengevoegde licentiegegevens
                Result = "UniekSoft" + licentie[0] + licentie[1] + licentie[2];
                i = 1;
                String b = "";
                // Each character of a fixed prefix and the first three lines is replaced by its
                // decimal character code and the codes are joined, so "Ab" becomes "6598"; the
                // result must equal the fourth line exactly.
                for (i = 0; i < (Result.length()); i++) {
                    int c = (int) Result.toString().charAt(i);
                    b = b + String.valueOf(c);
                }

                // On a match the licence flag and name are saved and read back, and the read swaps
                // the menu icon. On a mismatch both fields are cleared and saved, a warning is
                // shown and the program exits.
                if (licentie[3].equals(b)) {
                    config[3] = "true";
                    config[4] = licentie[0];
                    configFile(1);
                    configFile(2);
                    Label_ProgrammaInfo.setText("Gebruikers licentie verleend aan: " + config[4]);
                } else {
                    config[3] = "false";
                    config[4] = "false";
                    configFile(1);
                    configFile(2);
                    msgDialog(2, "", "Uw Licentie Sleutel is niet voor dit programma.\nVerwijder nu eerst de ongeldige Licentie Sleutel.\nNeem contact op met de auteur of vraag nu een nieuwe Licentie Sleutel aan.\nHet programma wordt nu afgesloten. ");
                    System.exit(0);
                }
                // Returns early so the trial-days branch is skipped once a key file has been
                // handled.
                return;
            } else {
                // Methode 2: Laad de verleende 30 dagenlicentie
                if (i > 0) {
                    // On the first day this shows 31, counting down from the expiry set at first
                    // start.
                    Label_ProgrammaInfo.setText("Uw gebruikers Licentie loopt af over " + i + " dagen.");
                } else {
                    // On or after the expiry day every play and edit button is disabled, the mute
                    // button too; Beëindig and the menus keep their current state.
                    Button_Play.setEnabled(false);
                    Button_Stop.setEnabled(false);
                    Button_Select.setEnabled(false);
                    Button_Wissen.setEnabled(false);
                    Button_Start.setEnabled(false);
                    Button_Load.setEnabled(false);
                    Button_Mute.setEnabled(false);
                    Label_ProgrammaInfo.setText("Uw gebruikers Licentie is verlopen!");
                    msgDialog(2, "", "Uw gebruikers Licentie is verlopen! \nVraag eerst een Licentie Sleutel aan. ");
                }
            }

        } catch (Exception e) {
            System.out.println("Error void Licentie: " + e);
        }
    }

    /**
     * n picks the dialog: 1 shows information, 2 a warning, and 3 or 4 ask Ja or Nee with an
     * information or warning icon and store the answer in msgAnswer. Info is the dialog title, and
     * any other n shows nothing.
     */
    public void msgDialog(int n, String Info, String Text) {
        try {
            String[] options = new String[3];
            int i;
            switch (n) {
                case 1:
                    JOptionPane.showMessageDialog(null, Text, Info, JOptionPane.INFORMATION_MESSAGE, null);
                    break;
                case 2:
                    JOptionPane.showMessageDialog(null, Text, Info, JOptionPane.WARNING_MESSAGE, null);
                    break;
                case 3:

                    options = new String[2];
                    options[0] = "Ja";
                    options[1] = "Nee";
                    // Returns 0 for Ja, 1 for Nee and -1 when the dialog is closed, so only the
                    // first button sets msgAnswer to true.
                    i = JOptionPane.showOptionDialog(null, Text, Info, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, null);
                    if (i == 0) {
                        msgAnswer = true;
                    } else {
                        msgAnswer = false;
                    }
                    break;
                case 4:

                    options = new String[2];
                    options[0] = "Ja";
                    options[1] = "Nee";
                    i = JOptionPane.showOptionDialog(null, Text, Info, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, null);
                    if (i == 0) {
                        msgAnswer = true;
                    } else {
                        msgAnswer = false;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            System.out.println("Error void msgDialog: " + e);
        }
    }

    public void listBox() {
        try {
            // The literal default text "null" in config[5] means no folder has been chosen yet, so
            // the user is told where to set one and the list is left alone.
            if (config[5].contains("null")) {
                msgDialog(2, "", "De Map met uw geluidsfragmenten zijn nog niet gedevieerd! \nKlik menu optie \"Programma\" > \"Locatie Geluidsfragmenten\". \nEn kies uw map met geluidsfragmenten. ");
                return;
            }

            // Haalt alle bestanden uit de map *.wav op en zet ze in een ArrayList
            File dir = new File(config[5] + Separator);
            // listFiles supplies the entries to go through, while Files.list only checks whether
            // the folder has any entry at all. A folder that does not exist makes Files.list
            // throw, which the catch prints, and the list is left unchanged.
            File[] contentsOfDirectory = dir.listFiles();
            Path dirPath = Paths.get(config[5] + Separator);
            boolean hasFiles;
            try (Stream<Path> list = Files.list(dirPath)) {
                hasFiles = list.findAny().isPresent();
            }
            if (hasFiles) {
                for (File object : contentsOfDirectory) {
                    String str = object.getName();
                    // The match is case-sensitive, so names ending in .WAV are skipped, and
                    // replace removes every ".wav" in the name, not only the extension.
                    if (str.contains(".wav")) {
                        loadSound.add(str.replace(".wav", ""));
                    }
                }
            }

            // Sorteert alle bestanden uit de ArrayList
            loadSound.sort(Comparator.naturalOrder());
            // The sort uses String natural order, which puts capitals first: "Zug" comes before
            // "bell".
            DefaultListModel<String> DLM = new DefaultListModel<String>();
            for (int i = 0; i < loadSound.size(); i++) {
                DLM.addElement(loadSound.get(i));
                // The model is set inside the loop, so when no .wav file was found the loop never
                // runs and the list keeps its previous model.
                List_Fragmenten.setModel(DLM);
            }

            // Selects the first entry so that Play and Select have a value to work with straight
            // away.
            List_Fragmenten.setSelectedIndex(0);
            // Empties the scratch list so the next scan starts from nothing and does not add the
            // same names twice.
            loadSound.removeAll(loadSound);
            Button_Play.setEnabled(true);
            Button_Stop.setEnabled(true);
            Button_Select.setEnabled(true);

        } catch (Exception e) {
            System.out.println("Error void listBox: " + e);
        }

    }

    /**
     * The one place where audio is opened: it replaces the shared clip and fc and sets clipLength.
     * It plays according to cliploop and rethrows any failure to the caller.
     */
    public void playClip(File soundPath) throws Exception {
        try {
            // Sluit het vorige geluidsfragment voordat een nieuw wordt afgespeeld
            if (clip != null) {
                // The previous clip is closed to free its line before a new one is opened, since
                // Play and Start each open a fresh clip.
                clip.close();
            }
            AudioInputStream sound = AudioSystem.getAudioInputStream(soundPath);
            clip = AudioSystem.getClip();
            clip.open(sound);

            fc = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
            // Microseconds are turned into whole seconds by integer division, so 2,500,000 gives
            // 2.
            clipLength = clip.getMicrosecondLength() / 1000000;

            // Clip.loop(n) repeats the clip n more times after the first play, so cliploop 3
            // becomes loop(2), which is three plays in all; zero or a negative value loops
            // continuously.
            if (cliploop <= 0) {
                clip.loop(Clip.LOOP_CONTINUOUSLY);
            } else {
                clip.loop(cliploop - 1);
            }
            clip.start();
        } catch (Exception e) {
            System.out.println("Error void playClip: " + e);
            // Rethrown so the caller's catch skips its later steps, such as applying the slider
            // value to fc.
            throw e;
        }
    }
}
