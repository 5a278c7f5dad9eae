/**
 * Drives a position through one rise-and-fall cycle per phase: configurePhase sets the hold and
 * step lengths for the current phase and then calls advance, which counts ticks; after the hold,
 * position climbs, pauses, drops back by the same amount, and the counter resets for the next
 * phase. A phase value with no case resets to 0 and keeps the previous timings.
 */
public class PhaseCycle {
   public short x = 50;
   public short position = 110;
   public short tick = 0;
   boolean active = false;
   public short holdTicks = 40;
   public short stepTicks = 5;
   public short phase = 0;

   public void configurePhase() {
      switch(this.phase) {
      case 0:
      case 5:
         this.holdTicks = 20;
         this.stepTicks = 5;
         break;
      case 1:
      case 8:
      case 9:
         this.holdTicks = 5;
         this.stepTicks = 5;
         break;
      case 2:
      case 7:
         this.holdTicks = 5;
         this.stepTicks = 2;
         break;
      case 3:
      case 4:
      case 6:
         this.holdTicks = 10;
         this.stepTicks = 5;
         break;
      default:
         this.phase = 0;
      }

      this.advance();
   }

   public void advance() {
      this.tick = (short)(this.tick + 1);
      if (this.tick == this.holdTicks) {
         this.active = true;
      }

      // After the hold: rise for one step window, pause for one, fall for one, then move to the next phase.
      if (this.active) {
         // With holdTicks 20 and stepTicks 5, position gains 50 over ticks 20 to 24, pauses
         // through 29, loses 50 over ticks 30 to 34, and tick 35 ends the phase.
         if (this.tick < this.holdTicks + this.stepTicks) {
            this.position = (short)(this.position + 10);
         } else if (this.tick >= this.holdTicks + this.stepTicks * 2 && this.tick < this.holdTicks + this.stepTicks * 3) {
            this.position = (short)(this.position - 10);
         } else if (this.tick == this.holdTicks + this.stepTicks * 3) {
            this.tick = 0;
            this.active = false;
            this.phase = (short)(this.phase + 1);
         }
      }

   }
}
