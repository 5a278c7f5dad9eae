/**
 * Moves a point along a looping path around baseX, one step per update call. The timer climbs to
 * four quarters and then wraps to 0. Each quarter sets x and y piecewise, so x sweeps right and
 * then back left while y goes up and down twice in each loop.
 */
public class BobAnimation {

    public short baseX = 25;
    public short range = 100;
    public short quarter = 30;
    public short x = 0;
    public short y = 170;
    boolean running = true;
    
    /** Timer for bobbing animation. */
    public short timer = 0;
    public short offset = 30;

    public void update() {
        timer++;
        if (timer > this.quarter * 4) {
            timer = 0;
        }
        if (timer <= this.quarter) {
            this.x = (short) (this.baseX - this.quarter + timer);
            this.y = timer;
        } else if (timer > this.quarter && timer <= this.quarter * 2) {
            this.x = (short) (this.baseX - this.quarter + timer);
            this.y = (short) Math.abs(timer - 2 * this.quarter);
        } else if (timer > this.quarter * 2 && timer <= this.quarter * 3) {
            this.x = (short) (this.baseX + this.quarter - (timer - this.quarter * 2));
            this.y = (short) Math.abs(timer - this.quarter * 2);
        } else if (timer > this.quarter * 3 && timer <= this.quarter * 4) {
            this.x = (short) (this.baseX - (timer - this.quarter * 3));
            this.y = (short) Math.abs(timer - this.quarter * 4);
        }
        // With offset 30, the final y lies between 80 and 110. For example, timer 45 gives y = |45
        // - 60| + 80 = 95.
        this.y += this.offset + 50;
    }
}
