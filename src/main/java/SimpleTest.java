/*
 * Prints a fixed Windows path three ways and, for a .zip name, the same name with .xml in place of
 * .zip.
 */
import java.io.File;
import java.io.IOException;

public class SimpleTest 
{

    public static void main(String[] args) throws IOException
    {
        File temp = new File("C:\\dev\\docbook-converter-0.1.zip");
        
        System.out.println(temp.getPath());
        System.out.println(temp.getName());
        System.out.println(temp.getCanonicalPath());
        if(temp.getName().endsWith(".zip")) {
            // For docbook-converter-0.1.zip this gives docbook-converter-0.1, so
            // docbook-converter-0.1.xml is printed.
            String headPart = 
                temp.getName().substring(0, temp.getName().lastIndexOf(".zip"));
            String resultString = 
                new StringBuffer().append(headPart).append(".xml").toString();
            System.out.println(resultString);
        }
    }
}
