import com.mybada.docbook.docbook_helper.gui.FileSelectorPanel;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;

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
        try{
            transformer = new TransformingThread(fileSelector);
            transformer.start();
            // join() blocks the caller until the transform finishes, so show() returns only after
            // the dialog is hidden.
            transformer.join();
        }catch(InterruptedException e) {
        }
        label.setText("변환이 끝났습니다.");
        hide();
    }

}
