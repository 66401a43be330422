package mitetra;

public class Kotai {
	static final int BORN=2;
	public double[] V=new double[10];
	public double[] S=new double[10];
	public double[] pbest=new double[10];
	public int Z;
	public double F;
	public double fitness;
	public double best_fitness;
}
