/*
 * Holds one particle's state. The arrays are sized from pso3_main.Ob when the object is created,
 * so Ob must be set before any Kotai is made.
 */
package mitetra;

public class Kotai {
	static final int BORN=2;
	public double[] V=new double[pso3_main.Ob];
	public double[] S=new double[pso3_main.Ob];
	public double[] pbest=new double[pso3_main.Ob];
	public int Z;
	public double F;
	public double fitness;
	public double best_fitness;
}
