/*
 * Grows four columns with a staggered start, one more column joining on each of the first four
 * calls to grow, until every column reaches full height and the run is marked finished.
 */
import java.util.Random;

public class ColumnGrowth {
   public short x = 0;
   public short[] columnHeights = new short[]{40, 40, 40, 40};
   public short tick = 0;
   boolean running = false;
   boolean finished = false;
   Random random = new Random();
   public short growthStep = 5;

   public void grow() {
      if (this.tick >= 0) {
         this.columnHeights[0] += this.growthStep;
      }

      if (this.tick >= 1) {
         this.columnHeights[1] += this.growthStep;
      }

      if (this.tick >= 2) {
         this.columnHeights[2] += this.growthStep;
      }

      if (this.tick >= 3) {
         this.columnHeights[3] += this.growthStep;
      }

      // Columns past 160 snap to their full height of 220.
      for (int i = 0; i < this.columnHeights.length; ++i) {
         if (this.columnHeights[i] >= 160) {
            this.columnHeights[i] = 220;
         }
      }

      // With the default step of 5, a column needs 24 increments to reach 160, so column 3, which
      // joins on the fourth call, completes the run on the 27th call.
      if (this.columnHeights[0] >= 220 && this.columnHeights[1] >= 220 && this.columnHeights[2] >= 220 && this.columnHeights[3] >= 220) {
         this.finished = true;
         this.running = false;
      }

      ++this.tick;
   }
}
