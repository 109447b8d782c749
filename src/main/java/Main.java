/*
 * Builds a small Swing window holding a panel with one button, each with its own right-click popup
 * menu. The button's menu item ends the program, while the panel's two items only print to
 * standard output. Both mouse listeners route presses through their release handler so that the
 * isPopupTrigger check catches the platform's trigger event, whichever it is.
 */
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

public class Main extends JFrame{
    private static final long serialVersionUID = 1L;

    public Main() {
        initComponents();
    }

    public void initComponents() {
        this.setTitle("Okno kursowe");
        // Places the window's top-left corner at x 300, y 300 on screen, sized 300 wide by 200
        // high.
        this.setBounds(300, 300, 300, 200);

        JPanel p = new JPanel();
        JButton b = new JButton("Test");
        final JPopupMenu pmPrzycisk = new JPopupMenu();//final, by wewnetrzna klasa mogla sie do tego odwolac

        // This item ends the whole JVM with status 0, not just the menu.
        pmPrzycisk.add(new JMenuItem(new AbstractAction("Zamknij") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        }));

        b.addMouseListener(new MouseAdapter() {//uzywamy klasy anonimowej

            @Override
            public void mousePressed(MouseEvent e) {
                mouseReleased(e);//trigger comes on press on X11 and macOS, on release on Windows
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if(e.isPopupTrigger()){
                    // Coordinates are relative to the button, so the menu opens under the pointer.
                    pmPrzycisk.show(e.getComponent(),e.getX(),e.getY());
                }
            }
        });

        final JPopupMenu pmPole = new JPopupMenu();
        // Despite sharing the label with the button's item, this one only prints.
        pmPole.add(new JMenuItem(new AbstractAction("Zamknij") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                System.out.println("Wcisn\u0105\u0142em zamknij");
            }
        }));
        pmPole.add(new JSeparator());
        pmPole.add(new JMenuItem(new AbstractAction("Otw\u00f3rz") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                System.out.println("Wcisn\u0105\u0142em otw\u00f3rz");
            }
        }));

        p.add(b);
        // Swing delivers button clicks to the button's own listener, so this fires only over the
        // panel's empty area.
        p.addMouseListener(new MouseAdapter() {//uzywamy klasy anonimowej
            @Override
            public void mouseClicked(MouseEvent e) {
                super.mouseClicked(e);
                // Runs for a full click with any mouse button, right-clicks included.
                System.out.println("klik");
            }

            @Override
            public void mousePressed(MouseEvent e) {
                mouseReleased(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if(e.isPopupTrigger()){
                    pmPole.show(e.getComponent(),e.getX(),e.getY());
                }
            }
        });

        this.add(p);

        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        //okno ma sie wylaczyc przy wcisnieciu krzyzyka
    }

    public static void main(String[] args) {
        new Main().setVisible(true);
        //konstruuje i robi widocznym
    }
}
