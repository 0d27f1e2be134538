/*
 * Collects the three paths a conversion needs (source XML, XSL stylesheet and output) in three
 * stacked rows, each holding a label, a text field and a chooser button. The text fields are the
 * only state. Each getter reads its field's text at the moment it is called, and the File getters
 * only wrap that text. An empty field therefore gives a File with an empty path, not null.
 */
package com.mybada.docbook.docbook_helper.gui;

import java.awt.GridLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel for choosing the source XML, the XSL stylesheet and the output file. Each path can be
 * typed into its field or picked with the button beside it.
 */
public class FileSelectorPanel extends JPanel
{
    private JTextField srcXmlField = new JTextField(20);
    private JTextField srcXslField = new JTextField(20);
    private JTextField outputField = new JTextField(20);
    
    public FileSelectorPanel()
    {
        // Three rows in one column, so the rows appear in the order addRow is called: XML, XSL,
        // output.
        setLayout(new GridLayout(3, 1));
        addRow("XML 파일", srcXmlField);
        addRow("XSL 파일", srcXslField);
        addRow("출력 파일", outputField);
    }
    
    private void addRow(String title, JTextField field)
    {
        JPanel row = new JPanel();
        row.add(new JLabel(title));
        row.add(field);
        JButton chooseButton = new JButton("선택");
        // The listener captures this row's own field, so each button writes only into its own row;
        // cancelling or closing the dialog leaves the field's text unchanged.
        chooseButton.addActionListener(e -> {
            JFileChooser chooser = new JFileChooser();
            // An open dialog is used for all three rows, the output row included.
            if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                field.setText(chooser.getSelectedFile().getPath());
            }
        });
        row.add(chooseButton);
        add(row);
    }
    
    public String getSrcXmlFileName()
    {
        return srcXmlField.getText();
    }
    public String getSrcXslFileName()
    {
        return srcXslField.getText();
    }
    public String getOutputFileName()
    {
        return outputField.getText();
    }
    
    public File getSrcXmlFile()
    {
        return new File(getSrcXmlFileName());
    }
    public File getSrcXslFile()
    {
        return new File(getSrcXslFileName());
    }
    public File getOutputFile()
    {
        return new File(getOutputFileName());
    }
}
