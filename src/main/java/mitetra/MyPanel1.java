/*
 * Paints one fixed bold red string at (70, 40) and nothing else, with no background fill.
 */
package mitetra;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

public class MyPanel1 extends JPanel
{
  public void paint(Graphics g)
  {
    Font     f = new Font ("ffffffa", Font.BOLD, 20);
    g.setColor(Color.red);
    g.setFont(f);
    g.drawString("ddfs", 70, 40);
    
  }
  
}
