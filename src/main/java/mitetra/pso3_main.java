/*
 * Runs particle swarm optimisation over ten-dimensional benchmark functions (the Schwefel, Ackley,
 * Rosenbrock, Griewank and Rastrigin forms) inside a Swing window, repeating up to fifteen trials
 * and listing each trial's final best fitness. A reset button fills the swarm through range_set
 * and init_pop and arms the next trial. The start button reads the generation count, inertia
 * settings and FORGET from the text fields, then launches a Count thread. For each generation the
 * thread calls pso_main, which runs omomi_cal, ind_best, sort_by_fit, swam_best and renew in that
 * order, all working on the shared static swarm and best-so-far fields. After each generation the
 * thread calls repaint and Reprint to refresh the labels.
 */
package mitetra;

import static java.lang.Math.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class pso3_main extends JFrame implements ActionListener {
  /**
   * Replaced from text_sedai when start is pressed; G_gbest first takes its row count from this
   * initial 2000 and only grows later, in actionPerformed.
   */
  static int           G_MAX = 2000; //実験tの世代の最大を設定
  /**
   * Sets the length of every position, velocity, pbest and gbest array and the number of Gbest_L
   * labels.
   */
  static final int          Ob = 10; //次元数
  /**
   * Caps the trial counter J and sizes kekka, J_ichi and the K_L result labels, so at most fifteen
   * trials can be recorded.
   */
  static final int               K_MAX=15;  //実験での試行回数
         
  JPanel     up_panel = new JPanel();   
  JPanel []  up_layer = new JPanel[3];

  JPanel bpanel        = new JPanel();
  JPanel bpanel2        = new JPanel();
  JButton    startButton = new JButton("実行");   
  JButton    reset1Button = new JButton("Reset1");
  JButton    reset2Button = new JButton("Reset2");

//** 速度の重み  ********************************** 
  JRadioButton radio1 = new JRadioButton("一定",true);
  JRadioButton radio2 = new JRadioButton("IWA");
  JRadioButton radio3 = new JRadioButton("CFA");
  ButtonGroup group1 = new ButtonGroup();
  JPanel p1 = new JPanel();

//** button  ************************************ 
  JPanel []    under_p =new JPanel [4];
  //上
  Label speed;    
  JTextField   text_speed = new JTextField("20", 4); 
   
  //中
  JTextField   text_sedai = new JTextField("500", 4);  
  JTextField   text_w = new JTextField("0.4", 4); 
  JTextField   text_w_max = new JTextField("0.8", 4);
  JTextField   text_w_min = new JTextField("0.1", 4);
  JTextField   text_f = new JTextField("0.1", 4); //* 忘却beter用 ************************************* 
  JTextField   fun = new JTextField("3", 6);   

  //* 画面表示 ********************************************************* 
  Label sedai;  
  Label shikou;
  Label ichi;
  Label L1;
  Label L2;
  Label L3;
  Label L4;
  Label L5;
  Label L6;
  Label w_set;
  Label l_max;
  Label l_min;
  Label l_f;
  Label [] Gbest_L =new Label[Ob];
  static Label range;
  Label [] K_L =new Label[K_MAX];        
  //** グローバル変数 **********************************
  static double mag = 0.4;
  /**
   * range_set sets this per function; init_pop copies it into o_mini/o_max as the clamp bounds
   * ±RANGE, and renew also uses it to scale its random target points.
   */
  static double RANGE = 512; 

  //** 忘却better用 ************************************* 
  static double  FORGET;

  static int HIROSA = 15; //初期化の情報の設定
  static int YOSE = 350;  
  /**
   * Set to 1 just before a Count thread starts and back to 0 when it finishes; while it is 1 both
   * resets are ignored and start will not launch another run.
   */
  static int END = 0;  // 1実行 
  
  static final  int KOTAI_MAX = 100;    //個体数
  
  /**
   * ind_best and swam_best test G == 0 to seed their bests, omomi_cal uses G/G_MAX for IWA, and
   * swam_best uses it as the row index into G_gbest.
   */
  static int G = 0;       //現在の世代を保存
  
  static int wi;
  static int he;
  
  
  /**
   * Reset1 sets this to -1 and reset2 increments it; init_pop uses Switch%4 to pick a shifted
   * start region, and because Java's remainder of -1 by 4 is -1, no shift applies after reset1.
   */
  static int Switch = -1;
  //*************************************************
  static double[][] G_gbest = new double[G_MAX][Ob];
  
  int ox, oy;
 
  //* 規定値設定 ********************************
  static double c1 = 2.0;
  static double c2 = 2.1;
  static double w;
  static double w_max;
  static double w_min;
  static int W_flag = 0; //0 定数    1 IWA  2  CFA

  /**
   * Used as w when W_flag is 0; overwritten from text_w each time start is pressed.
   */
  static double W_kotei = 0.8; 

  static double[] o_mini = new double[Ob];
  static double[] o_max = new double[Ob];
  //**v関連　**************
  static final double range_S = 1.0;
  static final double range_V = 1.0; //vの範囲
    
  /**
   * Position of the lowest fitness found so far in the current trial, because every comparison
   * here treats a smaller fitness as better.
   */
  static double[] gbest = new double[Ob];    
  static double best_fitness;
  
  static int func_no;   
  static Kotai[] kotai;
  String a = "a";
  /**
   * Either reset sets this to 1, and start clears it once a run launches; start also requires it
   * to be 1, so every trial, even the first after launch while it is still 0, needs a reset first.
   */
  static int exe = 0;
  static double[] kekka = new double[K_MAX];
  static int[] J_ichi = new int[K_MAX];
  /**
   * Number of trials started; start increments it before launching the thread, so J-1 indexes the
   * running trial in kekka, J_ichi and K_L.
   */
  static int J = 0;
  static NumberFormat nf = NumberFormat.getInstance();
  static NumberFormat nf2 = NumberFormat.getInstance();
  static DecimalFormat f = new DecimalFormat("00.00000");
  static DecimalFormat f2 = new DecimalFormat("00.00000");
  //**  コ　ン　ス　ト　ラ　ク　タ　*************
  static JComboBox combo = new JComboBox();
  public pso3_main() {
    combo.addItem("F1 Schwefel関数");  
    combo.addItem("F2 Ackley関数");     
    combo.addItem("F3 Rosenbrock関数");  
    combo.addItem("F4 Griewank関数");    
    combo.addItem("F5  Rastrigin関数");    

    
    startButton.addActionListener(this);  
    reset1Button.addActionListener(this); 
    reset2Button.addActionListener(this); 
        //** swam_best ******************

    for (int o=0; o<Ob; o++) {
      gbest[o]=0.0;
    }
    G = 0;
    J = 0;



    //** コ　ン　ス　ト　ラ　ク　タ　****************
    kotai = new Kotai[KOTAI_MAX] ;
    for(int i=0; i<3; i++ ){
      up_layer[i]=new JPanel() ;
    }      
    for(int i=0; i<KOTAI_MAX; i++ ) {
    kotai[i]=new Kotai() ;
    }
    for(int i=0; i<K_MAX; i++ ){
      K_L[i]=new Label("result"+(i+1)+"                       .");
    }
    for(int i=0; i<4; i++ ){
      under_p[i]=new JPanel() ;
    }

    L1 = new Label("世代数:       "+G+"");
    L2 = new Label("fitness:    　      ");
    L3 = new Label("gbest 　  ");
    L4 = new Label("w:                    ");
    w_set = new Label("w設定方法");
    l_max = new Label("max");
    l_min = new Label("min");

    for(int i=0; i<Ob; i++ ){
      Gbest_L[i]=new Label("                  ."+i+"");
    }//--------------------Ob 
    L5 = new Label("--");
    L6 = new Label("--");
    sedai=new Label("世代 \t\t\t         ");
    range=new Label("range                  ");
    speed = new Label("描写Speed");
    shikou = new Label("試行数  "+J+"");
    ichi = new Label("初期位置"+a+"");
    l_f = new Label("     F");

    L1.setBackground(Color.white);
    L2.setBackground(Color.white);

    L1.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    L2.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    L3.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    L4.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    L5.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    L6.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    shikou.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    ichi.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    speed.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    text_speed.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    fun.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    sedai.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    range.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    text_sedai.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    text_w.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    w_set.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    text_w_max.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    text_w_min.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    l_f.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    text_f.setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    bpanel2.setLayout(new GridLayout(K_MAX,1));
    for(int i=0; i<K_MAX; i++ ) K_L[i].setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));
    for(int i=0; i<K_MAX; i++ ) bpanel2.add(K_L[i]);
    for(int i=0; i<Ob; i++ ) Gbest_L[i].setFont(new Font("MS UI Gothic", Font.BOLD, 15 ));

    //** bpanel *****************
    
    bpanel.setLayout(new GridLayout(4,1));  
    bpanel.add(under_p[0]);
    bpanel.add(under_p[1]);
    bpanel.add(under_p[2]);  
    bpanel.add(under_p[3]);

    under_p[0].add(startButton); 
    under_p[0].add(reset1Button);
    under_p[0].add(reset2Button);


    under_p[1].add(L4);
    under_p[1].add(L1);
    under_p[1].add(L2);

    under_p[3].add(L3);
    for(int i=0; i<Ob; i++ ) under_p[3].add(Gbest_L[i]);

    //****************************************
    group1.add(radio1);
    group1.add(radio2);
    group1.add(radio3);
    JPanel p1 = new JPanel();
    p1.add(w_set);
    p1.add(radio1);
    p1.add(text_w);
    p1.add(radio2);
    p1.add(l_max);
    p1.add(text_w_max);
    p1.add(l_min);
    p1.add(text_w_min);
    p1.add(radio3);
    p1.add(l_f);
    p1.add(text_f);


    //　up_paneL の実装

    up_panel.setLayout(new GridLayout(3,1));  
    for(int i=0; i<3; i++ )     
    up_panel.add(up_layer[i]) ;


    up_layer[0].setLayout(new GridLayout(1,4) );
    up_layer[0].add(shikou);
    up_layer[0].add(ichi);

    up_layer[0].add(speed);
    up_layer[0].add(text_speed); 


    up_layer[1].setLayout(new GridLayout(1,4) );


    up_layer[1].add(combo);


    up_layer[1].add(range);
    up_layer[1].add(sedai);

    up_layer[1].add(text_sedai);  

    up_layer[2].setLayout(new GridLayout(1,1) );
    up_layer[2].add(p1);   		


    under_p[3].add(L3);
    for(int i=0; i<Ob; i++ ) under_p[3].add(Gbest_L[i]);
    setLayout(new BorderLayout());

    add("North",up_panel  );
    add("South",bpanel);
    add("East",bpanel2);


    for (int i=0; i<K_MAX; i++) {
      kekka[i]=0.0;
    }
    // Sets up a first swarm with Switch at -1 so the window has values to show, but exe is still
    // 0, so a reset is needed before start will run.
    range_set();
    init_pop();
    setTitle("PSO 改良(2集団) n次元");
    setResizable(false);
    MainPanel panel = new MainPanel() ;
    Container contentPane = getContentPane() ;
    contentPane.add(panel) ;
    pack() ;
  }
  //******************************************************************************
  public  static  void main(String args[]) {
    pso3_main frame = new pso3_main();
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);




    frame.setVisible(true); //メインのフレームの表示

  } //-----mainメソッド

  /**
   * Only W_flag 0 and 1 set w here; for W_flag 2, renew sets w to 1 and computes K instead. IWA
   * example: w_max 0.8, w_min 0.1, G 250, G_MAX 500 gives w = 0.8 - 0.7*0.5 = 0.45.
   */
  static void omomi_cal() {
    if (W_flag == 0) {
       w = W_kotei;
     }
     if (W_flag == 1) {
       w = w_max - (w_max - w_min) * ((double)G/G_MAX);
     }
  }

  /**
   * The order matters: fitness and pbest must be current before sorting, and swam_best reads
   * kotai[0], which only holds the lowest fitness after sort_by_fit.
   */
  static void pso_main() {
    omomi_cal();
    ind_best();
    sort_by_fit();
    swam_best();
    renew();
  }

  //*****************************************************************************

  static void ind_best() {
    // Evaluates each individual with the function picked by func_no (the combo index, 0 to 4) and
    // keeps its personal best; a lower value counts as better.
    for(int i=0; i<KOTAI_MAX; i++) {
      if(func_no == 0) kotai[i].fitness = function1(kotai[i].S);
      if(func_no == 1) kotai[i].fitness = function2(kotai[i].S);
      if(func_no == 2) kotai[i].fitness = function3(kotai[i].S);
      if(func_no == 3) kotai[i].fitness = function4(kotai[i].S);
      if(func_no == 4) kotai[i].fitness = function5(kotai[i].S);


      // In generation 0 the stored best_fitness may be left from an earlier trial, so it is
      // overwritten without comparing.
      if ( G == 0) {
        kotai[i].best_fitness = kotai[i].fitness;
        for ( int j=0; j<Ob; j++ ) {
          kotai[i].pbest[j] = kotai[i].S[j];
        }
      }
      else if (kotai[i].best_fitness > kotai[i].fitness) {
        kotai[i].best_fitness = kotai[i].fitness; 
        for ( int j=0; j<Ob; j++ ) {
          kotai[i].pbest[j] = kotai[i].S[j];
        }
      }
    }//KOTAI_MAX for
  }

  //********************************************************************

  static void init_pop() {
    double k=0;
    double kk=0;
    int flag = 0;
    // Sets w before the first generation; the bounds below must be set before renew clamps against
    // them.
    omomi_cal();
    for(int j=0; j<Ob; j++) { //-----Ob
      o_mini[j] = -RANGE;
      o_max[j] = RANGE;
    }
    for(int i=0; i<KOTAI_MAX; i++) {

      // Z is 0 or 1 with equal chance and picks the velocity rule used in renew.
      kotai[i].Z = (int)(Math.random()*2);

      for(int j=0; j<Ob; j++) { //-----Ob
        flag = (int)(Math.random()*2);
        // Starting velocity per dimension is uniform in (-0.5, 0.5), built from a random sign and
        // a magnitude below 0.5.
        if(flag == 0) k = 0.5*(Math.random());
        else k = -0.5*(Math.random());      //ここが　Swamの位置移動の速度
 
        flag = (int)(Math.random()*2);  
        if(flag == 0) kk = (Math.random());
        else kk = -(Math.random());
        kotai[i].V[j] = k; //-----------V
        // Position starts uniform within ±RANGE, and pbest copies it before any shift below;
        // ind_best overwrites pbest again at generation 0.
        kotai[i].S[j] = kk*RANGE;

        kk = 2.0*(0.5-Math.random());


        kotai[i].pbest[j] = kotai[i].S[j];	
        // With a shift, kk is uniform in (-1, 1], so for function 0 (RANGE 512, HIROSA 15, YOSE
        // 350) Switch%4 == 0 gives positions in about -350 ± 34.1.
        if(Switch%4 ==0) kotai[i].S[j] = kk*RANGE/HIROSA -YOSE;
        if(Switch%4 ==1) kotai[i].S[j] = kk*RANGE/HIROSA -YOSE;
        if(Switch%4 ==2) kotai[i].S[j] = kk*RANGE/HIROSA +YOSE;
        if(Switch%4 ==3) kotai[i].S[j] = kk*RANGE/HIROSA +YOSE;
      }
    
    }
  }


  //  ********************************************
  static void sort_by_fit() {
    // Selection sort by ascending fitness: each pass finds the smallest remaining value (held in
    // max) from position c onward and swaps it into position c.
    double max = 0;
    int max_no = 0, c=0;
    double temp = 0;
    double[] ally = new double[KOTAI_MAX];  
    for(int j=0; j<KOTAI_MAX; j++) {
      ally[j] = kotai[j].fitness;
    }
    c=0;
    for(int i=0; i<KOTAI_MAX; i++) {
      max = ally[c];
      max_no = c;

      for(int j=c; j<KOTAI_MAX; j++) {
        if(max > ally[j])  {
          max = ally[j];
          max_no = j;
        }
      }
      temp = ally[c];
      ally[c] = ally[max_no];
      ally[max_no] = temp;
      // Moves the whole individual in step with ally so that kotai stays in the same order as the
      // sorted fitness copy; when max_no equals c the swap changes nothing.
      youso_sort(c, max_no);
      c++;
    }

	  
  }
  
//  ********************************************
  
  static void youso_sort(int c, int max_no) {
    // Swaps every field of the two individuals, value by value, so the objects stay in place in
    // the array while their contents change places.
    double temp = 0;
    int tempi = 0;
    for (int o=0; o<Ob; o++) {
      temp = kotai[c].V[o];
      kotai[c].V[o] = kotai[max_no].V[o];
      kotai[max_no].V[o] = temp;
    }
    //** V *********************	
    for (int o=0; o<Ob; o++) {
      temp = kotai[c].S[o];
      kotai[c].S[o] = kotai[max_no].S[o];
      kotai[max_no].S[o] = temp;
    }
    //** S *********************

    for (int o=0; o<Ob; o++) {
      temp = kotai[c].pbest[o];
      kotai[c].pbest[o] = kotai[max_no].pbest[o];
      kotai[max_no].pbest[o] = temp;
    }  
    //** p ****************
    temp = kotai[c].fitness;
    kotai[c].fitness = kotai[max_no].fitness;
    kotai[max_no].fitness = temp;

    temp = kotai[c].best_fitness;
    kotai[c].best_fitness = kotai[max_no].best_fitness;
    kotai[max_no].best_fitness = temp;

    temp = kotai[c].F;
    kotai[c].F = kotai[max_no].F;
    kotai[max_no].F = temp;

    tempi = kotai[c].Z;
    kotai[c].Z = kotai[max_no].Z;
    kotai[max_no].Z = tempi;
    //** F Z *********	
  }	  

  //*********************************************************

  static double function1(double[] arry) {
    //****************************************
    double a3=0;
    double[] aa =new double[Ob];


    // Sums -x*sin(sqrt(|x|)) over all dimensions; the result can be negative, which is fine
    // because only relative order is compared.
    for(int i=0; i<Ob; i++) aa[i] = -arry[i]*sin( sqrt(abs(arry[i]))); //------------------Ob
    for(int i=0; i<Ob; i++) a3 = a3 + aa[i];//------------------Ob


    return a3;
  }
  //****************************************
  static double function2(double[] arry) {
    //****************************************
    double A=0,a1=0, a2=0;
    double[] aa =new double[Ob];
    double[] aa2 =new double[Ob];


    for(int i=0; i<Ob; i++) aa[i] = pow(arry[i],2); //------------------Ob
    for(int i=0; i<Ob; i++) a1 = a1 + aa[i];//------------------Ob

    for(int i=0; i<Ob; i++) aa2[i] = cos(2*PI*arry[i]);

    for(int i=0; i<Ob; i++) a2 = a2 + aa2[i];


    // Ackley form: at the origin, a1 is 0 and a2 is Ob, so A = 20 - 20 + e - e = 0.
    A = 20 - 20*exp(-0.2*sqrt((1.0/Ob)*a1)) + Math.E - exp((1.0/Ob)*a2);


    return A;
  }

 
  //**********************************************

  static double function3(double[] arry) {
    double a3=0;
    double[] aa =new double[Ob];

    // Rosenbrock form: only Ob-1 neighbouring pairs contribute, so aa[Ob-1] stays 0; all
    // coordinates equal to 1 give 0.
    for(int i=0; i<Ob-1; i++) {
      aa[i] = 100*pow((arry[i+1]-pow(arry[i],2)),2)+pow((1-arry[i]),2);
    }//------------------Ob-1

    for(int i=0; i<Ob-1; i++) a3 = a3 + aa[i];//------------------Ob-1

    return a3;
  }

  //**********************************************

  static double function4(double[] arry) {
    // sum2 starts at 1 because it accumulates a product; at the origin every cosine is 1, so a3 =
    // 1 + 0 - 1 = 0.
    double sum1=0, sum2=1, a3=0;
    double[] aa = new double[Ob];
    double[] aa2 = new double[Ob];

    for(int i=0; i<Ob; i++) { //-------------Ob
      aa[i] = pow(arry[i],2)/4000;
    }
    for(int i=0; i<Ob; i++) sum1 = sum1 + aa[i];//------------------Ob
    for(int i=0; i<Ob; i++) {//------------------Ob
      aa2[i]	= cos(arry[i]/sqrt(i+1));
    }
    for(int i=0; i<Ob; i++) sum2 = sum2*aa2[i];

    a3 = 1 + sum1-sum2;


    return a3;
  }

  //*********************************************

  static double function5(double[] arry) {
    double sum1=0, sum2=1, a2=0, a3;
    for(int i=0; i<Ob; i++) {//---------------------Ob
      // sum1 holds only the current dimension's term x² - 10cos(2πx), and a2 adds them up; the
      // origin gives 10*Ob + (-10*Ob) = 0.
      sum1 = pow(arry[i],2)-10*(cos(2*PI*arry[i]));
      a2 += sum1;
    }
    a3 = 	10*Ob + a2;
    return a3;
  }

  //*********************************************
  class Count extends Thread {
    /**
     * Runs one trial from generation 0 up to G_MAX-1 on its own thread, with a pause after each
     * generation so the display can be followed.
     */
    public void run() {
    System.out.println("** running *****");
    G = 0;
    File1.file_clear();
    while (G < G_MAX ) {
    System.out.print("Count: " + G);
    pso_main();
    File1.file1(); File1.file2(); File1.file3();
    
    repaint();
    
    Reprint();   
    
      // Overwritten every generation, so when the loop ends it holds the trial's final best
      // fitness and the Switch%4 used for this trial.
      kekka[J-1] = best_fitness;
      J_ichi[J-1] = Switch%4;
      System.out.println("  best_fit" + best_fitness);
      try {
        // Pause in milliseconds from text_speed; non-numeric text is caught and simply skips the
        // pause for that generation.
        int a = Integer.parseInt(text_speed.getText()); 
        sleep(a);
      } 
          catch( InterruptedException | NumberFormatException e ){
      }
      G++;
    }
    // Clearing END unblocks the reset buttons and allows the next start.
    END = 0;
    System.out.println("** end *****");
    }
  }
  //*********************************************
  public void range_set() {
    // Reads the selected function index into func_no and sets RANGE, HIROSA, YOSE and mag for that
    // function; init_pop reads these, so this must run before it.
    func_no = combo.getSelectedIndex();
    if(func_no == 0) {
      mag = 0.4;
      RANGE = 512;
      HIROSA = 15; //初期化の情報の設定
      YOSE = 350;
    }
    if(func_no == 1) {
      mag = 5;
      RANGE = 32.768;
      HIROSA = 50; //初期化の情報の設定
      YOSE = 30;
    }
    if(func_no ==2) {
      mag = 80;      
      RANGE = 2.048;
      HIROSA = 30;
      YOSE = 1;
    }
    if(func_no == 3) {
      mag = 0.4;
      RANGE = 512;
      HIROSA = 10; //初期化の情報の設定
      YOSE = 450;
    }
    if(func_no ==4) {
      mag = 40;      
      RANGE = 5.12;
      HIROSA = 20;
      YOSE = 4;
    }



    range.setText("range  "+(-RANGE)+"< x1,x2 <"+RANGE);    
  }

 //************************************************* 
 // Reprint()
 //*************************************************  
  
  public void Reprint() {
    // Turns the stored Switch%4 of the latest trial into the label a: -1 gives "c", and 0, 1, 2, 3
    // give "3", "2", "1", "4".
    if (J > 0) {
   if (J_ichi[J-1] == -1) a ="c";
   if (J_ichi[J-1] == 0) a="3";
   if (J_ichi[J-1] == 1) a="2";
   if (J_ichi[J-1] == 2) a="1";
   if (J_ichi[J-1] == 3) a="4";
  }

    // Writes only the latest trial's line; earlier lines keep the text set when their own trials
    // ran.
    if (J > 0) K_L[J-1].setText("result"+J+"  :  ("+a+")  "+nf.format(kekka[J-1]) );    

    for(int i=0; i<Ob; i++ ) {
      Gbest_L[i].setText(""+nf.format(gbest[i])+"");
    }
    L1.setText("世代数:"+G+"");
    L2.setText("fitness:"+nf.format(best_fitness)+"    ");

    L4.setText("w:    "+nf.format(w)+"            ");
    shikou.setText("試行数: "+J+"");
    ichi.setText("初期位置: "+a+"");

  }
  
  //*************************************************
  static void swam_best() {
    // Relies on sort_by_fit having put the lowest current fitness in kotai[0]; gbest changes only
    // when that value beats best_fitness.
    if (G == 0){
      best_fitness = kotai[0].fitness;
      for (int j=0; j<Ob; j++) {
        gbest[j] = kotai[0].S[j];
      }
    }
    //swam_best更新↓

    else if(best_fitness > kotai[0].fitness) {
      best_fitness = kotai[0].fitness;
      for (int j=0; j<Ob; j++) {
        gbest[j] = kotai[0].S[j];
      }
    }

    // Keeps this generation's gbest in row G; G stays below G_MAX, and actionPerformed grows
    // G_gbest to at least G_MAX rows.
    for (int j=0; j<Ob; j++) {
      G_gbest[G][j]=gbest[j];
    }

  }

  //*********************************************************
  // GENERATE SHINKA
  //*********************************************************
  static void renew() {
    // Computes new velocities and positions for every individual, then clamps positions to the
    // bounds from init_pop.
    double k=0;
    double kk=0,kkl=0;
    double K = 1;
    double b=0;
    double myu=0;
    int flag = 0;
    int flag2 = 0;
    double flag3 = 0;
    for(int i=0; i<KOTAI_MAX; i++) {
      // k and kk are drawn once per individual and shared by all its dimensions.
      k = Math.random();
      kk =(Math.random());
      double C3 = (0.5 - Math.random())*2;
      C3 = 0; 
      // CFA: c1+c2 = 4.1, b = 2 - 4.1 - sqrt(16.81 - 16.4) ≈ -2.7403, so K ≈ 0.7298, with w fixed
      // at 1; for other settings K stays 1.
      if ( W_flag == 2) {

        myu=c1+c2;
        b=2-myu-Math.sqrt(pow(myu,2)-4*myu);
        K = 2/(Math.abs(b));
        w = 1;
      }

      // Standard update: inertia plus pulls toward this individual's pbest and toward gbest.
      if(kotai[i].Z == 0) {


        for(int j=0; j<Ob; j++) {
          kotai[i].V[j] = K*(w*kotai[i].V[j] + c1*k*(kotai[i].pbest[j]-kotai[i].S[j])
            + c2*kk*(gbest[j]-kotai[i].S[j]));
        }
      }
      // Z == 1: with probability FORGET, pull toward a random point instead of gbest
      if(kotai[i].Z == 1) {
        flag3 = Math.random();
        flag = 1;
        // flag becomes 0 with probability FORGET; FORGET 0.1 means about one generation in ten
        // uses random targets.
        if(flag3 <FORGET) flag = 0;
        if(flag == 0) {


          for(int j=0; j<Ob; j++) {
            kkl = (Math.random());
            flag2 = (int)(Math.random()*2);
            // Each dimension gets its own target, uniform within ±RANGE with a random sign.
            if(flag2 == 0)kkl = RANGE*kkl;
            else kkl = -RANGE*kkl;



            kotai[i].V[j] = K*(w*kotai[i].V[j] + c1*k*(kotai[i].pbest[j]-kotai[i].S[j])
              + c2*kk*(kkl-kotai[i].S[j] + C3));
          }//------------------Ob 





        }	 	   

        else {

          for(int j=0; j<Ob; j++) {
            kotai[i].V[j] = K*(w*kotai[i].V[j] + c1*k*(kotai[i].pbest[j]-kotai[i].S[j])
              + c2*kk*(gbest[j]-kotai[i].S[j]));
          }


        }
      }

      // Position moves by the new velocity; it can leave the bounds here and is clamped in the
      // loop below.
      for(int j=0; j<Ob; j++) {
        kotai[i].S[j] = kotai[i].S[j] + kotai[i].V[j];
      }

    }//KOTAI_MAX 

    for ( int i=0; i< KOTAI_MAX; i++ ) {

      // A coordinate at or beyond either bound is set to that bound, so positions always end
      // within ±RANGE; velocities are not changed.
      for (int j=0; j<Ob; j++) {
        if(o_mini[j] >= kotai[i].S[j]) kotai[i].S[j] = o_mini[j];
        if(o_max[j] <= kotai[i].S[j]) kotai[i].S[j] = o_max[j];
      }
    } 

    //************************************************************************
  }
  public void actionPerformed( ActionEvent ae ) {
    // Reset2 moves Switch to the next start region, makes a new swarm and clears the best; it is
    // ignored while a run is going.
    if ( ae.getSource().equals( reset2Button ) && END == 0 ) {

      exe = 1;
      Switch++;
      range_set();
      init_pop();
      END = 0;
      repaint();
      G = 0;
      best_fitness = 0;
      for (int o=0; o<Ob; o++) {
        gbest[o]=0.0;
      }
      Reprint();
    }

    // Same as reset2, except Switch returns to -1, so init_pop uses the unshifted start over
    // ±RANGE.
    if ( ae.getSource().equals( reset1Button ) && END == 0 ) {
      Switch = -1;

      exe = 1;
      range_set();
      init_pop();
      END = 0;
      repaint();
      G = 0;
      best_fitness = 0;
      for (int o=0; o<Ob; o++) {
        gbest[o]=0.0;
      }
      Reprint();
    }


    if ( ae.getSource().equals( startButton) ) {
      // These fields are read every time start is pressed, even when the guard below stops a new
      // run from launching.
      G_MAX = Integer.parseInt(text_sedai.getText());  
      // Only grows the array, keeping the existing rows, so G_gbest[G] in swam_best stays in range
      // for any G below the new G_MAX.
      if (G_MAX > G_gbest.length) {
        double[][] g = new double[G_MAX][Ob];
        System.arraycopy(G_gbest, 0, g, 0, G_gbest.length);
        G_gbest = g;
      }
      W_kotei = Double.parseDouble(text_w.getText()); 
      w_max = Double.parseDouble(text_w_max.getText()); 
      w_min = Double.parseDouble(text_w_min.getText()); 
      FORGET = Double.parseDouble(text_f.getText()); 

      if(radio1.isSelected()) W_flag = 0;
      if(radio2.isSelected()) W_flag = 1;
      if(radio3.isSelected()) W_flag = 2;

      // A new trial starts only when fewer than K_MAX trials have run, no run is active, and a
      // reset has armed exe since the last start.
      if( J < K_MAX && END == 0 && exe == 1){
        range_set();
        END = 1;
        J++;
        Count thread = new Count();
        thread.start();
        exe = 0;


      }// if  

    }
    //**********************************************************************
  }//method
}//class
