/*
 * Opens the converter frame with a freshly made file selector in place of its own.
 */
import com.mybada.docbook.docbook_helper.gui.FileSelectorPanel;

public class Main
{
    public static void main(String[] args)
    {
        TestFrame frame = new TestFrame();
        frame.setFileSelector(new FileSelectorPanel());
        frame.setSize(300, 200);
        frame.pack();
        frame.show();
    }
}
