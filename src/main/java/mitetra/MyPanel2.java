/*
 * Draws centred axes the same way as MainPanel, but with different label offsets. paint stores the
 * Graphics in g2D and calls drawAxis. drawAxis fills the panel white, writes the ±RANGE labels and
 * tick marks, and leaves the centred, y-flipped transform on g2D. A subclass can therefore keep
 * drawing in model coordinates after calling drawAxis, as MyPanel3 does.
 */
package mitetra;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import javax.swing.JPanel;

public class MyPanel2 extends JPanel{
	/**
	 * Set by paint before drawAxis runs. Calling drawAxis while this is still null throws a
	 * NullPointerException.
	 */
	Graphics2D g2D;
	// 座標軸の中心座標を表す変数ox,oy
	int ox, oy;

	public void paint(Graphics g) {
		g2D = (Graphics2D)g;
		drawAxis();
	}
	
	public void drawAxis(){
        // 座標軸を描く
        // パネルの大きさを取得
        Dimension size = getSize();
        int w = size.width;
        int h = size.height;
        int jx = 2;
        int jy = -5;
        // (width,height)の白いRectangleを描く（背景の白化）
        g2D.setColor(Color.white);
        g2D.fillRect(0, 0, w, h);
        // 描画色を黒に
        g2D.setColor(Color.black);

        // 座標軸の中心を計算
        ox = w/2;
        oy = h/2;
        
        String aa = Double.toString(pso3_main.RANGE);
		String aa2= Double.toString(-pso3_main.RANGE);
		// Vertical-axis labels at device y = 0.9·oy + RANGE*mag and 0.88·oy - RANGE*mag. Unlike
		// MainPanel, no extra pixel offset is added.
		g2D.drawString(aa2, ox+5,(int)(oy*0.9)+(int)(pso3_main.RANGE*pso3_main.mag));
		g2D.drawString(aa, ox+5,(int)(oy*0.88)-(int)(pso3_main.RANGE*pso3_main.mag));
 
		// The x-axis labels sit 25 pixels above the horizontal axis, because device y still grows
		// downward at this point.
		g2D.drawString(aa,(int)(ox*0.9)+(int)(pso3_main.RANGE*pso3_main.mag), oy-25);
		g2D.drawString(aa2,(int)(ox*0.88)-(int)(pso3_main.RANGE*pso3_main.mag),oy-25);

 
        // 原点を (ox,oy)へずらし、y軸を上向きに反転する
        AffineTransform T = new AffineTransform(1, 0, 0, -1, ox, oy);
        g2D.transform(T);
        // ＜(modelling座標)＞ｘ軸を端までひく
        g2D.drawLine(-w,0, w,0);
        // y軸を端までひく
        g2D.drawLine(0,-h, 0,h);

        g2D.drawString("0", 0+jx, 0+jy);
        g2D.drawLine(-10, (int)(pso3_main.RANGE*pso3_main.mag)+5,10, (int)(pso3_main.RANGE*pso3_main.mag)+5);
        g2D.drawLine(-10, -(int)(pso3_main.RANGE*pso3_main.mag)-5,10, -(int)(pso3_main.RANGE*pso3_main.mag)-5);
        g2D.drawLine(-(int)(pso3_main.RANGE*pso3_main.mag)-5, -10,-(int)(pso3_main.RANGE*pso3_main.mag)-5,10);
        g2D.drawLine((int)(pso3_main.RANGE*pso3_main.mag)+5, -10, (int)(pso3_main.RANGE*pso3_main.mag)+5,10);
        // 座標軸描き終わり
	}
	
}
