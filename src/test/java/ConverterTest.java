/*
 * Drives the converter only through its Swing components: it types into the text fields, clicks
 * the button labelled 변환 and reads the first text area back as the log. Each test writes fresh XML
 * and XSL sources into a temporary folder. Every frame is disposed after each test, so frame
 * lookups in later tests cannot find stale windows. Further tests cover the progress dialog, the
 * entry point and a console program whose standard output is captured.
 */
import static org.junit.Assert.*;

import com.mybada.docbook.docbook_helper.gui.FileSelectorPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConverterTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private File xml;
    private File xsl;
    /**
     * JUnit builds a new instance per test method, so each test starts with its own frame;
     * mainOpensTheConverter replaces it with the frame that Main opened.
     */
    private TestFrame frame = new TestFrame();

    @Before
    public void writeSources() throws Exception
    {
        xml = write("book.xml", "<book><title>안녕</title></book>");
        xsl = write("book.xsl", "<xsl:stylesheet version=\"1.0\" "
                + "xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"><xsl:output method=\"html\"/>"
                + "<xsl:template match=\"/\"><h1><xsl:value-of select=\"book/title\"/></h1>"
                + "</xsl:template></xsl:stylesheet>");
    }

    @After
    public void closeWindows()
    {
        // mainOpensTheConverter searches Frame.getFrames() by title, so frames left over from
        // earlier tests would otherwise still be found there.
        for(Frame f : Frame.getFrames()) {
            f.dispose();
        }
    }

    private File write(String name, String text) throws Exception
    {
        File file = new File(dir.getRoot(), name);
        Files.writeString(file.toPath(), text);
        return file;
    }

    /**
     * Depth-first and pre-order: a match is added before its children are searched. Field order
     * therefore follows the component tree, which select relies on.
     */
    private static <T> List<T> find(Container c, Class<T> type, List<T> found)
    {
        for(Component child : c.getComponents()) {
            if(type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if(child instanceof Container) {
                find((Container) child, type, found);
            }
        }
        return found;
    }

    /** Types the paths into the selector's XML, XSL and output fields, in that order. */
    private static void select(Container c, String... paths)
    {
        List<JTextField> fields = find(c, JTextField.class, new ArrayList<>());
        for(int i = 0; i < paths.length; i++) {
            // Fills only as many fields as there are paths. Passing more paths than fields throws
            // IndexOutOfBoundsException.
            fields.get(i).setText(paths[i]);
        }
    }

    private String convert(String... paths)
    {
        select(frame, paths);
        // Every button labelled 변환 is clicked, not just the first one found.
        for(JButton b : find(frame, JButton.class, new ArrayList<>())) {
            if(b.getText().equals("변환")) {
                b.doClick();
            }
        }
        // The log text area is never cleared between calls, so a second convert returns both runs'
        // messages, as frameRejectsMissingOrWrongFiles expects.
        return find(frame, JTextArea.class, new ArrayList<>()).get(0).getText();
    }

    @Test
    public void frameConvertsToTheDefaultHtmlName() throws Exception
    {
        // An empty output path is expected to produce book.html, named after the XML file and
        // placed in its folder.
        assertEquals("변환이 완료되었습니다.\n", convert(xml.getPath(), xsl.getPath(), ""));
        assertTrue(Files.readString(dir.getRoot().toPath().resolve("book.html")).contains("<h1>안녕</h1>"));
    }

    @Test
    public void frameRejectsMissingOrWrongFiles()
    {
        File out = new File(dir.getRoot(), "out.html");
        // Passing the XML file as the stylesheet is expected to be rejected with the same message
        // as an empty XML path, and no output file should be written.
        convert(xml.getPath(), xml.getPath(), out.getPath());
        String log = convert("", xsl.getPath(), out.getPath());
        assertEquals("XML 및 XSL 파일을 제대로 선택해 주세요.\n".repeat(2), log);
        assertFalse(out.exists());
    }

    @Test
    public void frameLogsTransformErrors() throws Exception
    {
        // The title element is never closed, so parsing fails and the parser's message is expected
        // in the log instead of the completion text.
        File bad = write("bad.xml", "<book><title>Hello</book>");
        String log = convert(bad.getPath(), xsl.getPath(), "");
        assertTrue(log, log.contains("must be terminated"));
        assertFalse(log.contains("변환이 완료되었습니다."));
    }

    @Test(timeout = 10000)
    public void progressDialogConvertsTheSelectedFiles() throws Exception
    {
        FileSelectorPanel selector = new FileSelectorPanel();
        File out = new File(dir.getRoot(), "out.html");
        select(selector, xml.getPath(), xsl.getPath(), out.getPath());
        ProgressDialog dialog = new ProgressDialog(frame, selector);
        boolean[] shownWhileConverting = new boolean[1];
        // show and the visibility check run together on the event thread, so the dialog must
        // already be visible when show returns.
        SwingUtilities.invokeAndWait(() -> {
            dialog.show();
            shownWhileConverting[0] = dialog.isVisible();
        });
        assertTrue(shownWhileConverting[0]);
        // Polls until the dialog hides itself; the ten-second timeout stops the test if it never
        // does.
        while(dialog.isVisible()) {
            Thread.sleep(10);
        }
        assertTrue(Files.readString(out.toPath()).contains("<h1>안녕</h1>"));
    }

    @Test
    public void mainOpensTheConverter()
    {
        Main.main(new String[0]);
        for(Frame f : Frame.getFrames()) {
            if(f.isVisible() && f.getTitle().equals("DocBook Converter v0.1")) {
                // The cast requires the frame that Main opens to be a TestFrame.
                frame = (TestFrame) f;
            }
        }
        assertTrue(frame.isVisible());
        assertEquals(3, find(frame, JTextField.class, new ArrayList<>()).size());
        assertEquals("변환이 완료되었습니다.\n", convert(xml.getPath(), xsl.getPath(), ""));
    }

    @Test
    public void simpleTestPrintsTheZipNameAsXml() throws Exception
    {
        PrintStream stdout = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try{
            SimpleTest.main(new String[0]);
        }finally {
            // Restoring System.out in finally keeps later tests printing to the real console even
            // if main throws.
            System.setOut(stdout);
        }
        String[] lines = buffer.toString().split("\n");
        assertEquals(4, lines.length);
        assertEquals("C:\\dev\\docbook-converter-0.1.zip", lines[0]);
        assertTrue(lines[3].endsWith("docbook-converter-0.1.xml"));
    }
}
