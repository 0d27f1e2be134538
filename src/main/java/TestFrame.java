/*
 * Builds a Swing window where the user picks an XSL stylesheet, an XML source and an optional
 * output file, and runs an XSLT transform when the 변환 button is pressed. A click goes through
 * actionPerformed to transformIt, which checks the names from the current file selector, derives
 * an output name if none is given and writes the result. Status and error text is appended to the
 * logger area at the bottom. The transform runs on the event thread, so the window does not
 * respond until it ends.
 */
import com.mybada.docbook.docbook_helper.gui.DisplayPanel;
import com.mybada.docbook.docbook_helper.gui.FileSelectorPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.WindowConstants;
import javax.xml.transform.ErrorListener;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class TestFrame extends JFrame implements ActionListener, ErrorListener
{
    private FileSelectorPanel  fileSelector; 
    private JTabbedPane tabs = new JTabbedPane();
    private JTextArea ta = new JTextArea();
    private JTextPane tp = new JTextPane();
    private JTextArea  logger = new JTextArea();
    private DisplayPanel displayPanel = new DisplayPanel();
    
    public TestFrame()
    {
        setTitle("DocBook Converter v0.1");
        setSize(300, 500);
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        // The frame starts with its own selector; setFileSelector can swap it out later.
        fileSelector = new FileSelectorPanel();
        getContentPane().add(fileSelector, BorderLayout.NORTH);
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        JPanel buttonPanel = new JPanel();
        JButton transformButton = new JButton("변환");
        buttonPanel.add(transformButton);
        transformButton.addActionListener(this);
        mainPanel.add(buttonPanel, BorderLayout.NORTH);
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        // This replaces the area made by the field initializer, and only this one is shown and
        // written to.
        logger = new JTextArea();
        logger.setRows(10);
        JScrollPane loggerScroll = new JScrollPane(logger);
        getContentPane().add(loggerScroll, BorderLayout.SOUTH);
    }
    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();
        // A button's action command defaults to its label, so this matches clicks on 변환.
        if(cmd.equals("변환")) {
            transformIt();
        }
    }
    
    private String getDefaultOutputFile(String xmlFileName)
    {
        // Everything from the last .xml onward is replaced, so report.xml becomes report.html; a
        // name without .xml would make lastIndexOf return -1 and substring throw.
        String headPart = xmlFileName.substring(0, xmlFileName.lastIndexOf(".xml"));
        return new StringBuffer().append(headPart).append(".html").toString();        
    }
    
    private void transformIt()
    {
        String outputFileName = fileSelector.getOutputFileName();
        String xslFileName = fileSelector.getSrcXslFileName();
        String xmlFileName = fileSelector.getSrcXmlFileName();
        
        // Both inputs must be non-empty and end in .xsl and .xml, case-sensitively; otherwise a
        // message is logged and no file is touched.
        if(xslFileName.length() == 0 || 
           xmlFileName.length() == 0 ||
           !xslFileName.endsWith(".xsl") ||
           !xmlFileName.endsWith(".xml")) {
            logger.append("XML 및 XSL 파일을 제대로 선택해 주세요.\n");
            return;
        }
        // An empty output name falls back to the XML path with an .html extension, in the same
        // directory.
        if (outputFileName.length() == 0) {
            outputFileName = getDefaultOutputFile(xmlFileName);
        }
        // The output file is created or truncated here, before the stylesheet is compiled. The
        // transformer writes the bytes itself, in the encoding that the stylesheet's output declares.
        try(FileOutputStream outFile = new FileOutputStream(new File(outputFileName))){
            TransformerFactory tFactory = TransformerFactory.newInstance();
            Transformer transformer = tFactory.newTransformer(
                    new StreamSource(new File(xslFileName)));
            // Set after the stylesheet is compiled, so it receives problems raised while
            // transforming.
            transformer.setErrorListener(this);
            transformer.transform(new StreamSource(new File(xmlFileName)),
                                  new StreamResult(outFile));
        }catch(Exception e) {
            e.printStackTrace();
            logger.append(e.toString() + "\n");
            return;
        }
        logger.append("변환이 완료되었습니다.\n");
    }

    /**
     * Puts the given selector in the place of the frame's own, so that 변환 reads its files.
     */
    public void setFileSelector(FileSelectorPanel fileSelector)
    {
        // Removing the old panel first keeps it from staying in the content pane next to the new
        // one.
        getContentPane().remove(this.fileSelector);
        this.fileSelector = fileSelector;
        getContentPane().add(fileSelector, BorderLayout.NORTH);
    }

    /**
     * The three listener callbacks only append the exception text and do not rethrow it.
     */
    public void error(TransformerException e)
    {
        logger.append(e.toString());
    }
    public void fatalError(TransformerException e)
    {
        logger.append(e.toString());
    }
    public void warning(TransformerException e)
    {
        logger.append(e.toString());
    }

    /**
     * pack() sizes the frame to its layout's preferred size, which overrides the 300 by 500 set in
     * the constructor.
     */
    public static void main(String[] args)
    {
        JFrame frame = new TestFrame();
        frame.pack();
        frame.show();
    }
}
