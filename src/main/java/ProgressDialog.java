import com.mybada.docbook.docbook_helper.gui.FileSelectorPanel;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

class ProgressDialog extends JDialog 
{
    private JLabel label;
    private Thread transformer;
    private FileSelectorPanel fileSelector;
    
    public ProgressDialog(Frame frame, FileSelectorPanel fileSelector)
    {
        // Non-modal, so super.show() returns at once and the transform below starts.
        super(frame, "변환 중입니다", false);
        setSize(200, 50);
        this.fileSelector = fileSelector;
        label = new JLabel("변환 중입니다...");
        getContentPane().add(label);
    }
    
    public void show()
    {
        super.show();
        label.setText("변환 중입니다...");
        transformer = new TransformingThread(fileSelector);
        transformer.start();
        // join() blocks only this waiting thread, so show() returns at once and the dialog
        // repaints; it is hidden on the event thread when the transform finishes.
        new Thread(() -> {
            try{
                transformer.join();
            }catch(InterruptedException e) {
            }
            SwingUtilities.invokeLater(() -> {
                label.setText("변환이 끝났습니다.");
                hide();
            });
        }).start();
    }

}
