/*
 * Adds the swarm plot on top of the inherited axes. Each particle's first two S values, times mag,
 * become a red 5x5 square. The gbest path from G_gbest becomes green segments. This relies on
 * drawAxis leaving the centred, y-flipped transform on g2D.
 */
package mitetra;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class MyPanel3  extends MyPanel2{
		
    public void paint(Graphics g) {
        g2D = (Graphics2D)g;
        drawAxis();


        
        for(int i=0;i<pso3_main.KOTAI_MAX;i++ ){
			Rectangle2D.Double f = new Rectangle2D.Double(pso3_main.kotai[i].S[0]*pso3_main.mag,pso3_main.kotai[i].S[1]*pso3_main.mag,5, 5);

				g2D.setColor(Color.red);


			g2D.draw(f);
        }
        
        // Draws G-1 segments between consecutive G_gbest rows, so nothing is drawn when G is 1 or
        // less.
        for(int j=0;j<pso3_main.G-1;j++){
            g2D.setColor(Color.green);//線の色を設定
            g2D.drawLine((int)(pso3_main.G_gbest[j][0]*pso3_main.mag), (int)(pso3_main.G_gbest[j][1]*pso3_main.mag), (int)(pso3_main.G_gbest[j+1][0]*pso3_main.mag), (int)(pso3_main.G_gbest[j+1][1]*pso3_main.mag));//線を引く
        }

       
	
    }
        
}
