/*
 * Drives the swarm window through its buttons and text fields and checks labels, static fields,
 * painted pixels and the written log files against each other. One window is opened for the whole
 * class. Helpers send each interaction through invokeAndWait, so a click has finished before the
 * test reads state. A run is begun with start and finished with waitEnd, so tests that read
 * results must call run or waitEnd first. Some tests call renew and the fitness functions directly
 * on the test thread.
 */
package mitetra;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

// The real window that pso3_main.main opens, driven as a user drives it.
// State lives in pso3_main's static fields: every test starts with a reset.
public class Pso3MainTest {
	/**
	 * Found by scanning Frame.getFrames after main returns; it stays null if main opens no
	 * pso3_main.
	 */
	static pso3_main frame;
	/**
	 * Read in the same invokeAndWait as main, before any test resets, so it holds the label of the
	 * starting function.
	 */
	static String openedRange;

	@BeforeClass
	public static void open() throws Exception {
		// main runs on the event thread, so the window is built before the frame lookup.
		SwingUtilities.invokeAndWait(() -> {
			pso3_main.main(new String[0]);
			for (Frame f : Frame.getFrames()) if (f instanceof pso3_main) frame = (pso3_main)f;
			openedRange = pso3_main.range.getText();
		});
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static void click(AbstractButton b) throws Exception {
		edt(b::doClick);
	}

	/**
	 * The combo index is set before the click, so the reset applies that function's range and
	 * settings.
	 */
	static void reset(AbstractButton b, int func) throws Exception {
		edt(() -> pso3_main.combo.setSelectedIndex(func));
		click(b);
	}

	// 実行 with `gens` generations and no drawing delay, then waits for the run's end
	static void run(int gens) throws Exception {
		start(gens, "0");
		waitEnd();
	}

	static void start(int gens, String speed) throws Exception {
		// Both fields are set before the click so the start button reads the new generation count
		// and speed.
		edt(() -> { frame.text_sedai.setText("" + gens); frame.text_speed.setText(speed); });
		click(frame.startButton);
	}

	// joining the run's thread also makes all that it wrote visible here
	static void waitEnd() throws Exception {
		// Count threads are picked out of all live threads; if the run has already ended, nothing
		// is joined. The 60 s limit keeps a stuck run from hanging the suite, and the assertion
		// then reports it.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof pso3_main.Count) t.join(60000);
		}
		assertEquals("run did not end", pso3_main.G_MAX, pso3_main.G);
	}

	@Test
	public void windowOpensWithPlotResultsAndControls() {
		assertTrue(frame.isShowing());
		assertEquals("PSO 改良(2集団) n次元", frame.getTitle());
		assertTrue(Arrays.stream(frame.getContentPane().getComponents()).anyMatch(c -> c instanceof MainPanel));
		assertEquals("range  -512.0< x1,x2 <512.0", openedRange);
		assertEquals(15, frame.bpanel2.getComponentCount());
		assertEquals("実行", frame.startButton.getText());
		assertTrue(frame.reset1Button.isShowing() && frame.reset2Button.isShowing() && frame.L4.isShowing() && frame.L1.isShowing());
	}

	@Test
	public void choosingAFunctionSetsItsRangeOnReset() throws Exception {
		reset(frame.reset1Button, 1);
		assertEquals("range  -32.768< x1,x2 <32.768", pso3_main.range.getText());
		// Function 1 gives RANGE 32.768, mag 5, HIROSA 50 and YOSE 30.
		assertEquals(32.768, pso3_main.RANGE, 0);
		assertEquals(5, pso3_main.mag, 0);
		assertEquals(50, pso3_main.HIROSA);
		assertEquals(30, pso3_main.YOSE);
		reset(frame.reset1Button, 2);
		assertEquals("range  -2.048< x1,x2 <2.048", pso3_main.range.getText());
	}

	@Test
	public void reset1SpreadsOverTheWholeRange() throws Exception {
		reset(frame.reset1Button, 4);
		double far = 0;
		for (Kotai k : pso3_main.kotai) {
			for (double s : k.S) {
				assertTrue(Math.abs(s) <= pso3_main.RANGE);
				far = Math.max(far, Math.abs(s));
			}
		}
		// At least one coordinate must lie beyond half the range, so a swarm bunched near the
		// centre fails this check.
		assertTrue(far > pso3_main.RANGE / 2);
	}

	@Test
	public void reset2GathersRoundACornerAndSteps() throws Exception {
		reset(frame.reset1Button, 0);
		click(frame.reset2Button);
		assertEquals(0, pso3_main.Switch);
		// The tolerance is RANGE divided by HIROSA; for function 1 that is 32.768 / 50 ≈ 0.655.
		double r = pso3_main.RANGE / pso3_main.HIROSA;
		for (Kotai k : pso3_main.kotai) for (double s : k.S) assertEquals(-pso3_main.YOSE, s, r);
		// Two more clicks take Switch to 2 and move the cluster from -YOSE to +YOSE.
		click(frame.reset2Button);
		click(frame.reset2Button);
		assertEquals(2, pso3_main.Switch);
		for (Kotai k : pso3_main.kotai) for (double s : k.S) assertEquals(pso3_main.YOSE, s, r);
	}

	@Test
	public void runGoesToTheEndAndDrawsTheSwarm() throws Exception {
		reset(frame.reset1Button, 0);
		run(3);
		// A 3-generation run ends with the label at 2, one below the requested count.
		assertEquals("世代数:2", frame.L1.getText());
		assertEquals("fitness:" + pso3_main.nf.format(pso3_main.best_fitness) + "    ", frame.L2.getText());
		assertEquals(pso3_main.nf.format(pso3_main.gbest[3]), frame.Gbest_L[3].getText());
		// Zero tolerance: best_fitness must be exactly function1 at gbest.
		assertEquals(pso3_main.best_fitness, pso3_main.function1(pso3_main.gbest), 0);
		int J = pso3_main.J;
		// Result lines are indexed by trial count J, so this run's line is at J - 1.
		String result = frame.K_L[J - 1].getText();
		String prefix = "result" + J + "  :  (c)  ";
		assertTrue(result, result.startsWith(prefix));
		double gen0 = pso3_main.function1(pso3_main.G_gbest[0]);
		// The parsed result may not exceed the gen-0 gbest value; the 1e-3 slack covers the
		// rounding done by nf.
		assertTrue(pso3_main.nf.parse(result.substring(prefix.length())).doubleValue() <= gen0 + 1e-3);

		MainPanel panel = null;
		for (Component c : frame.getContentPane().getComponents()) if (c instanceof MainPanel) panel = (MainPanel)c;
		// An off-screen image of the panel's size. paint runs on the event thread, so the panel
		// draws the finished swarm.
		BufferedImage img = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		MainPanel p = panel;
		edt(() -> p.paint(img.createGraphics()));
		// drawn in the panel's own coordinates: the x axis crosses its middle
		assertEquals(0, img.getRGB(1, img.getHeight() / 2) & 0xFFFFFF);
		boolean red = false, blue = false, green = false;
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				int rgb = img.getRGB(x, y) & 0xFFFFFF;
				// Colours are matched on the low 24 bits, because getRGB also returns an alpha
				// byte.
				red |= rgb == 0xFF0000;
				blue |= rgb == 0x0000FF;
				green |= rgb == 0x00FF00;
			}
		}
		assertTrue(red && blue && green);

		// more than 2000 generations, and a speed field cleared during the run
		reset(frame.reset1Button, 0);
		start(2001, "");
		waitEnd();
	}

	@Test
	public void weightSettings() throws Exception {
		reset(frame.reset1Button, 1);
		// radio1 takes a fixed w from text_w.
		edt(() -> { frame.radio1.setSelected(true); frame.text_w.setText("0.55"); });
		run(10);
		assertEquals(0.55, pso3_main.w, 0);
		assertEquals("w:    0.55            ", frame.L4.getText());

		reset(frame.reset1Button, 1);
		edt(() -> { frame.radio2.setSelected(true); frame.text_w_max.setText("0.8"); frame.text_w_min.setText("0.1"); });
		run(10);
		// radio2 falls from w_max toward w_min: after 10 generations, w = 0.8 - 0.7 * 9 / 10 =
		// 0.17.
		assertEquals(0.8 - 0.7 * 9 / 10, pso3_main.w, 1e-9);

		reset(frame.reset1Button, 1);
		edt(() -> frame.radio3.setSelected(true));
		run(10);
		assertEquals(1, pso3_main.w, 0);
		// a particle at its pbest and at gbest keeps only K times its velocity
		Kotai k = pso3_main.kotai[0];
		// With pbest and gbest both at S, both pull terms vanish, so V = 1 * 0.7298.
		k.Z = 0;
		for (int j = 0; j < pso3_main.Ob; j++) {
			k.V[j] = 1;
			k.pbest[j] = k.S[j];
			pso3_main.gbest[j] = k.S[j];
		}
		pso3_main.renew();
		assertEquals(0.7298, k.V[5], 1e-4);
		// a forgetting particle pulled toward a random point is damped by K too
		pso3_main.FORGET = 1;
		k.Z = 1;
		for (int j = 0; j < pso3_main.Ob; j++) {
			// A velocity of 1000 * RANGE dwarfs the pull toward the random point; the tolerance of
			// 2 * RANGE leaves room for that pull.
			k.V[j] = 1000 * pso3_main.RANGE;
			k.S[j] = k.pbest[j] = 0;
		}
		pso3_main.renew();
		assertEquals(729.8 * pso3_main.RANGE, k.V[5], 2 * pso3_main.RANGE);
		// Puts radio1 back so later runs use a fixed w.
		edt(() -> frame.radio1.setSelected(true));
	}

	@Test
	public void eachTrialFillsTheNextResultLine() throws Exception {
		reset(frame.reset1Button, 3);
		run(5);
		double first = pso3_main.best_fitness;
		// Reset2 starts a second trial. Its line carries (3), matching the 初期位置 label, while the
		// line after Reset1 carries (c).
		click(frame.reset2Button);
		run(5);
		int J = pso3_main.J;
		assertTrue(frame.K_L[J - 2].getText().startsWith("result" + (J - 1) + "  :  (c)  "));
		assertTrue(frame.K_L[J - 1].getText().startsWith("result" + J + "  :  (3)  "));
		// kekka keeps each trial's best_fitness by trial index.
		assertEquals(first, pso3_main.kekka[J - 2], 0);
		assertEquals(pso3_main.best_fitness, pso3_main.kekka[J - 1], 0);
		assertEquals("試行数: " + J, frame.shikou.getText());
		assertEquals("初期位置: 3", frame.ichi.getText());
	}

	@Test
	public void guardsAgainstRunningTwiceOrResettingMidRun() throws Exception {
		reset(frame.reset1Button, 0);
		// With exe at 0, the start click must not begin a run, so J stays unchanged.
		pso3_main.exe = 0; // as the program starts: no reset yet
		int J = pso3_main.J;
		start(5, "0");
		assertEquals(J, pso3_main.J);

		// the first generation is mid-run too
		reset(frame.reset1Button, 0);
		// Speed 300 slows the run so the Reset2 click lands during it; Switch stays at -1 from
		// Reset1, so Reset2 was refused.
		start(2, "300");
		click(frame.reset2Button);
		assertEquals(-1, pso3_main.Switch);
		waitEnd();
		// after the end 実行 with another 世代 starts nothing, and Reset1 still works
		start(7, "0");
		click(frame.reset1Button);
		assertEquals(1, pso3_main.exe);
		J++;

		reset(frame.reset1Button, 0);
		start(100, "10");
		while (pso3_main.G < 1) Thread.sleep(1);
		click(frame.reset2Button);
		click(frame.reset1Button);
		click(frame.startButton);
		assertEquals(-1, pso3_main.Switch);
		// All three clicks were refused. exe reads 0, unlike the 1 that Reset1 gave after the end,
		// and J counts only this run.
		assertEquals(0, pso3_main.exe);
		assertEquals(J + 1, pso3_main.J);
		waitEnd();
	}

	@Test
	public void runWritesTheCsvLogs() throws Exception {
		reset(frame.reset1Button, 0);
		run(4);
		List<String> f2 = Files.readAllLines(Paths.get("file2.txt"), Charset.defaultCharset());
		// The file holds a header plus one row per generation: 4 generations give 5 lines.
		assertEquals(5, f2.size());
		assertTrue(f2.get(0).startsWith(",gbest0,gbest1,"));
		String[] last = f2.get(4).split(",");
		for (int o = 0; o < pso3_main.Ob; o++) assertEquals(pso3_main.gbest[o], Double.parseDouble(last[o + 1]), 0);
		// Column 12 holds best_fitness; the gbest values start at column 1.
		assertEquals(pso3_main.best_fitness, Double.parseDouble(last[12]), 0);
		assertEquals("fitness:" + pso3_main.nf.format(Double.parseDouble(last[12])) + "    ", frame.L2.getText());
		List<String> f1 = Files.readAllLines(Paths.get("file1.txt"), Charset.defaultCharset());
		// One G: line per generation, beginning at G:0.
		assertEquals(4, f1.stream().filter(l -> l.startsWith("G:")).count());
		assertTrue(f1.get(0).startsWith("G:0,"));
		List<String> f3 = Files.readAllLines(Paths.get("file3.txt"), Charset.defaultCharset());
		// Rows of 11 or more fields; a 4-generation run writes 400 of them.
		assertEquals(400, f3.stream().filter(l -> l.split(",").length >= 11).count());
	}

	@Test
	public void functionsAtTheirKnownMinima() {
		// A zero vector is the minimum for functions 2, 4 and 5, all ones for function 3, and
		// 420.9687 in every coordinate gives about -4189.83 for function1.
		double[] x = new double[pso3_main.Ob];
		assertEquals(0, pso3_main.function2(x), 1e-12);
		assertEquals(0, pso3_main.function4(x), 1e-12);
		assertEquals(0, pso3_main.function5(x), 1e-12);
		Arrays.fill(x, 1);
		assertEquals(0, pso3_main.function3(x), 0);
		Arrays.fill(x, 420.9687);
		assertEquals(-4189.83, pso3_main.function1(x), 0.01);
	}

	@Test
	public void renewHoldsPositionsInsideTheRange() throws Exception {
		reset(frame.reset1Button, 2);
		// With W_flag 0 and w 1 set directly, a velocity of ±20 * RANGE carries every coordinate
		// past the border, and renew must clamp it to exactly ±RANGE.
		pso3_main.W_flag = 0;
		pso3_main.w = 1;
		for (Kotai k : pso3_main.kotai) for (int j = 0; j < pso3_main.Ob; j++) k.V[j] = (j % 2 == 0 ? 20 : -20) * pso3_main.RANGE;
		pso3_main.renew();
		for (Kotai k : pso3_main.kotai) for (int j = 0; j < pso3_main.Ob; j++) assertEquals((j % 2 == 0 ? 1 : -1) * pso3_main.RANGE, k.S[j], 0);
	}

	@Test
	public void afterARunTheSwarmIsSortedAndEachBestFitnessIsItsPbest() throws Exception {
		reset(frame.reset1Button, 0);
		run(30);
		// After the run, kotai is sorted by ascending fitness, and each best_fitness equals
		// function1 at its pbest.
		for (int i = 0; i < pso3_main.KOTAI_MAX; i++) {
			Kotai k = pso3_main.kotai[i];
			assertEquals(pso3_main.function1(k.pbest), k.best_fitness, 0);
			if (i > 0) assertTrue(pso3_main.kotai[i - 1].fitness <= k.fitness);
		}
	}
}
