/*
 * Runs an XSLT transform on its own thread, taking the stylesheet, source and output files from
 * the selector given at construction. Exceptions are printed to standard error and end the run.
 */
import com.mybada.docbook.docbook_helper.gui.FileSelectorPanel;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

class TransformingThread extends Thread
{
    private FileSelectorPanel fileSelector;
    
    public TransformingThread(FileSelectorPanel fileSelector)
    {
        this.fileSelector = fileSelector;
    }
    
    public void run()
    {
        transformIt();
    }
    
    private void transformIt()
    {
        // The output file is opened before the inputs are read, so it is created even when the
        // transform fails.
        try(FileOutputStream outFile = new FileOutputStream(fileSelector.getOutputFile())){
            File xslFile = fileSelector.getSrcXslFile();
            File xmlFile = fileSelector.getSrcXmlFile();
            TransformerFactory tFactory = TransformerFactory.newInstance();
            Transformer transformer = tFactory.newTransformer(
                    new StreamSource(xslFile));
            transformer.transform(new StreamSource(xmlFile),
                                  new StreamResult(outFile));
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
