import com.mybada.docbook.docbook_helper.gui.FileSelectorPanel;

import javax.swing.JFrame;

public class Main
{
    public static void main(String[] args)
    {
        JFrame frame = new TestFrame();
        frame.getContentPane().add(new FileSelectorPanel());
        frame.setSize(300, 200);
        // pack() resizes the frame to its preferred size, replacing the 300x200 set above.
        frame.pack();
        frame.show();
    }
}
