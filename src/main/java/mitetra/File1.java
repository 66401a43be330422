/*
 * Writes snapshots of the swarm state, read from static fields of pso3_main, into three
 * comma-separated text files in the working directory. file_clear empties all three files, so it
 * belongs before the first generation. file1, file2 and file3 each open their file in append mode,
 * write one block and close it, so calling them once per generation builds a growing log. file1
 * writes a labelled table of every particle's V, S, pbest and fitness, file2 writes one row of
 * gbest, best_fitness and w, and file3 writes the S coordinates alone. An IOException prints a
 * short message and is otherwise swallowed.
 */
package mitetra;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class File1{

	/**
	 * A FileWriter opened without the append flag truncates the file to zero length. Each file has
	 * its own try, so a failure on one file does not stop the others from being cleared.
	 */
	static void file_clear(){
		try {                                                       //初期化
			PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter("file1.txt")));
			pw.close();
		} catch (IOException e) {
			System.out.print("error");
		}
		try {                                                       //初期化
			PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter("file2.txt")));
			pw.close();
		} catch (IOException e) {
			System.out.print("error");
		}
		try {                                                       //初期化
			PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter("file3.txt")));
			pw.close();
		} catch (IOException e) {
			System.out.print("error");
		}
	}

	//世代毎の粒子の速度、位置、適応値を図1にまとめる
	static void file1(){
	    try{
		  PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter("file1.txt",true)));
	    	// Header row. The lone "," cells form empty spacer columns between the V, S, Pbest and
	    	// F groups.
	    	pw.print("G:"+pso3_main.G+",");

    	pw.print(",");
	    	for(int o=0;o<pso3_main.Ob;o++){
	    		pw.print("V"+o);pw.print(",");
	    	}
	    	pw.print(",");
	    	for(int o=0;o<pso3_main.Ob;o++){
	    		pw.print("S"+o);pw.print(",");
	    	}
	    	pw.print(",");
	    	for(int o=0;o<pso3_main.Ob;o++){
	    		pw.print("Pbest"+o);pw.print(",");
	    	}
	    	pw.print(",");
	    	pw.print("F,");
	    	pw.print("\n");

	    	// One row per individual. Each value carries a leading comma, and the separators
	    	// between groups match the header's spacer cells, so every value lands under its
	    	// label.
	    	for(int i=0;i<pso3_main.KOTAI_MAX;i++ ){
	    		pw.print("個体"+i+",");
	    		for(int o=0;o<pso3_main.Ob;o++){
	    			pw.print(","+pso3_main.kotai[i].V[o]);
	    		}
	    		pw.print(",");
	    		for(int o=0;o<pso3_main.Ob;o++){
	    			pw.print(","+pso3_main.kotai[i].S[o]);
	    		}
	    		pw.print(",");
		    	for(int o=0;o<pso3_main.Ob;o++){
		    		pw.print(","+pso3_main.kotai[i].pbest[o]);
		    	}
	    		pw.print(",");
	    		pw.print(","+pso3_main.kotai[i].fitness);
	    		pw.print("\n");

	    	}
	    	// The blank line separates this generation's block from the next one appended.
	    	pw.print("\n");
	    	pw.close();

	    }catch(IOException e){
	      System.out.println("error_b");
	    }

	  }

	//各世代のグローバルベストと適応値を図2にまとめる
	static void file2(){
	    try{
		  PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter("file2.txt",true)));
	    	// The header is written only when G is 0, so later calls append data rows only. A log
	    	// started at any other G gets no header.
	    	if(pso3_main.G==0){
	    		pw.print(",");
		    	for(int o=0;o<pso3_main.Ob;o++){
		    		pw.print("gbest"+o);pw.print(",");
		    	}
		    	pw.print(",");
	    		pw.print("fitness");
	    		pw.print("\n");
	    	}

	    	for(int o=0;o<pso3_main.Ob;o++){
	    		pw.print(","+pso3_main.gbest[o]);
	    	}
	    	pw.print(",");
	    	pw.print(","+pso3_main.best_fitness);
	    	pw.print(",");
			// w is appended after the fitness column and has no header label of its own.
			pw.print(","+pso3_main.w);
	    	pw.print("\n");
	    	pw.close();

	    }catch(IOException e){
	      System.out.println("error_b");
	    }
	 }
	//各世代の粒子の座標を座標だけ図3にまとめる
	static void file3(){
	    try{
		  PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter("file3.txt",true)));
	    	// One line per particle, with each S value prefixed by a comma.
	    	for(int i=0;i<pso3_main.KOTAI_MAX;i++ ){
	    		for(int o=0;o<pso3_main.Ob;o++){
	    			pw.print(","+pso3_main.kotai[i].S[o]);
	    		}
	    		pw.println("");
	    	}
		    	// This comma is written after the last newline, so the next appended block's first
		    	// line begins with one extra empty cell.
		    	pw.print(",");
	    	pw.close();

	    }catch(IOException e){
	      System.out.println("error_b");
	    }

	  }
}
