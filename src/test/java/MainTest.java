/*
 * Exercises the Swing window Main through JUnit: each test shows a fresh Main, takes its first
 * panel and that panel's first button, and feeds them synthetic mouse or window events. Text
 * printed to System.out is captured in a byte buffer and compared as UTF-8. Popups are read from
 * the shared MenuSelectionManager, and exits are caught by a temporary security manager that turns
 * the exit status into an exception.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.MenuSelectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
    /**
     * Each menu test runs once per id, so a menu must open whichever of the two events carries the
     * popup-trigger flag.
     */
    private static final int[] TRIGGERS = {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED};
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream oldOut = System.out;
    private Main m;
    private JPanel p;
    private JButton b;

    @Before
    public void setUp() throws Exception {
        // Autoflush makes every println reach the buffer at once; the UTF-8 encoding must match
        // the decoding in the assertions.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        m = new Main();
        m.setVisible(true);//a menu opens only on a showing component
        // These casts fail with ClassCastException if the panel and button stop being the first
        // children.
        p = (JPanel) m.getContentPane().getComponent(0);
        b = (JButton) p.getComponent(0);
    }

    @After
    public void tearDown() {
        System.setOut(oldOut);
        m.dispose();
    }

    // A mouse event at (5,5), empty panel area, as AWT delivers it.
    private void mouse(Component c, int id, boolean trigger) {
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, 5, 5, 1, trigger, trigger ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
    }

    private JPopupMenu popup(Component c, int id) {
        // Clearing first makes index 0 of the new selected path the popup this event opened; if
        // none opened, the path is empty and indexing it throws.
        MenuSelectionManager.defaultManager().clearSelectedPath();
        mouse(c, id, true);
        return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
    }

    // The status r ends the program with, stopped in checkExit so the test JVM stays up.
    private int exitStatus(Runnable r) {
        // checkPermission is emptied so that installing and later removing this manager, and
        // anything else the test does, stays permitted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("" + status);
            }
        });
        try {
            r.run();
            // -1 marks a run that never tried to exit.
            return -1;
        } catch(SecurityException e) {
            return Integer.parseInt(e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void start() {
        assertEquals("Okno kursowe", m.getTitle());
        assertEquals(new Rectangle(300, 300, 300, 200), m.getBounds());
        assertEquals("Test", b.getText());
    }

    @Test
    public void leftClickPrintsKlik() throws Exception {
        mouse(p, MouseEvent.MOUSE_CLICKED, false);
        assertEquals("klik\n", out.toString("UTF-8"));
    }

    @Test
    public void panelMenuOnPressAndRelease() throws Exception {
        String lines = "";
        for(int id : TRIGGERS){
            JPopupMenu pm = popup(p, id);
            assertEquals(3, pm.getComponentCount());
            assertTrue(pm.getComponent(1) instanceof JSeparator);
            ((JMenuItem) pm.getComponent(0)).doClick();
            ((JMenuItem) pm.getComponent(2)).doClick();
            // The buffer is not reset between ids, so the expected text grows by two lines per
            // pass.
            lines += "Wcisn\u0105\u0142em zamknij\nWcisn\u0105\u0142em otw\u00f3rz\n";
        }
        assertEquals(lines, out.toString("UTF-8"));
    }

    @Test
    public void buttonMenuZamknijExits() {
        for(int id : TRIGGERS){
            JPopupMenu pm = popup(b, id);
            assertEquals(1, pm.getComponentCount());
            assertEquals("Zamknij", ((JMenuItem) pm.getComponent(0)).getText());
            assertEquals(0, exitStatus(() -> ((JMenuItem) pm.getComponent(0)).doClick()));
        }
    }

    @Test
    public void closeBoxExits() {
        assertEquals(0, exitStatus(() -> m.dispatchEvent(new WindowEvent(m, WindowEvent.WINDOW_CLOSING))));
    }
}
