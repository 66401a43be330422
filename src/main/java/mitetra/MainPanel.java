/*
 * Plots the swarm on a 500x460 Swing panel with centred axes. drawAxis fills the panel white and
 * writes ±RANGE labels offset by RANGE*mag. It then moves the origin to the panel centre, flips y
 * to point upward and leaves that transform on g2D. paint calls drawAxis and then draws in those
 * model coordinates. Each particle is a 5x5 square at its first two S values times mag, red when Z
 * is 0 and blue otherwise. Successive rows of G_gbest are joined by green lines.
 */
package mitetra;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

public class MainPanel extends JPanel{
	private static final int GS = 150 ;
	// ブロックサイズ
	private static final int MASU = 4;
	private static final int WIDTH = 500;

	private static final int HEIGHT = 460;

	private static final int BLANK = 0;
	private int[][] board = new int[MASU][MASU];

	// 2次元座標系を扱うにはGraphics2Dを用いる
	Graphics2D g2D;
	// 座標軸の中心座標を表す変数ox,oy
	int ox, oy;

	public MainPanel(){
		setPreferredSize(new Dimension(WIDTH, HEIGHT));
	}

	public void paintComponent(Graphics g){
        super.paintComponent(g) ;

        g2D = (Graphics2D)g; // Graphics2Dを使う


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
		// These labels are drawn before the transform, in device coordinates where y grows
		// downward. For example, with oy 230 and RANGE*mag 100, the -RANGE label sits at y =
		// 207+100+24 = 331, below the centre.
		g2D.drawString(aa2, ox+5,(int)(oy*0.9)+(int)(pso3_main.RANGE*pso3_main.mag)+24);
		g2D.drawString(aa, ox+5,(int)(oy*0.88)-(int)(pso3_main.RANGE*pso3_main.mag)+37);

		g2D.drawString(aa,(int)(ox*0.9)+(int)(pso3_main.RANGE*pso3_main.mag), oy+20);
		g2D.drawString(aa2,(int)(ox*0.88)-(int)(pso3_main.RANGE*pso3_main.mag),oy+20);


        // 原点を (ox,oy)へずらし、y軸を上向きに反転する
        AffineTransform T = new AffineTransform(1, 0, 0, -1, ox, oy);
        // The transform is never undone, so everything paint draws after drawAxis returns uses
        // model coordinates.
        g2D.transform(T);
        // ＜(modelling座標)＞ｘ軸を端までひく
        g2D.drawLine(-w,0, w,0);
        // y軸を端までひく
        g2D.drawLine(0,-h, 0,h);

        g2D.drawString("0", 0+jx, 0+jy);
        // Short tick marks at ±(RANGE*mag + 5) on both axes, each 20 units long.
        g2D.drawLine(-10, (int)(pso3_main.RANGE*pso3_main.mag)+5,10, (int)(pso3_main.RANGE*pso3_main.mag)+5);
        g2D.drawLine(-10, -(int)(pso3_main.RANGE*pso3_main.mag)-5,10, -(int)(pso3_main.RANGE*pso3_main.mag)-5);
        g2D.drawLine(-(int)(pso3_main.RANGE*pso3_main.mag)-5, -10,-(int)(pso3_main.RANGE*pso3_main.mag)-5,10);
        g2D.drawLine((int)(pso3_main.RANGE*pso3_main.mag)+5, -10, (int)(pso3_main.RANGE*pso3_main.mag)+5,10);
        // 座標軸描き終わり


	}

    public void paint(Graphics g) {

        g2D = (Graphics2D)g;
        drawAxis();




        //粒子の位置
        for(int i=0;i<pso3_main.KOTAI_MAX;i++ ){
			// Positions are scaled by mag. Because y is flipped, each square extends up and to the
			// right of its point on screen.
			Rectangle2D.Double f = new Rectangle2D.Double(pso3_main.kotai[i].S[0]*pso3_main.mag,pso3_main.kotai[i].S[1]*pso3_main.mag,5, 5);
			if(pso3_main.kotai[i].Z==0){
				g2D.setColor(Color.red);
			}else{
				g2D.setColor(Color.BLUE);
			}

			g2D.draw(f);
        }



        // Draws G-1 segments from G_gbest rows 0 through G-1, so nothing is drawn when G is 1 or
        // less. G_gbest must hold at least G rows.
        for(int j=0;j<pso3_main.G-1;j++){
            g2D.setColor(Color.green);//線の色を設定
            g2D.drawLine((int)(pso3_main.G_gbest[j][0]*pso3_main.mag), (int)(pso3_main.G_gbest[j][1]*pso3_main.mag), (int)(pso3_main.G_gbest[j+1][0]*pso3_main.mag), (int)(pso3_main.G_gbest[j+1][1]*pso3_main.mag));//線を引く
        }



    }


}
