package com.mybada.docbook.docbook_helper.gui;

import javax.swing.JPanel;

/**
 * Panel that the converter window keeps for showing a converted document; it has no content of
 * its own yet.
 */
public class DisplayPanel extends JPanel
{
    public DisplayPanel()
    {
    }
}
