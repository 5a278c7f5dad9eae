/*
 * Plays one of three short tone effects, each held in its own Sound built from a fixed byte array.
 * The constructor creates and initialises all three. playEffect starts the chosen effect only if
 * sound is enabled and every Sound reports the stopped state. stopAll halts all three.
 */
import com.nokia.mid.sound.Sound;

public class SoundPlayer {
 Sound sound1;
 Sound sound2;
 Sound sound3;
 /**
  * When false, playEffect returns at once; stopAll does not check this flag.
  */
 boolean enabled = true;

 // Sound effect 0
 private static final byte[] soundData1 = {
     (byte)2, (byte)74, (byte)58, (byte)64, (byte)20, (byte)0, (byte)9, (byte)34,
     (byte)-53, (byte)-60, (byte)88, (byte)1, (byte)5, (byte)48, (byte)-59, (byte)17,
     (byte)97, (byte)70, (byte)16, (byte)96, (byte)0, (byte)36, (byte)-101, (byte)18,
     (byte)109, (byte)-122, (byte)24, (byte)-93, (byte)12, (byte)32, (byte)-124, (byte)-111,
     (byte)96, (byte)4, (byte)20, (byte)-61, (byte)20, (byte)69, (byte)-123, (byte)24,
     (byte)65, (byte)-128, (byte)0, (byte)98, (byte)108, (byte)73, (byte)-74, (byte)40,
     (byte)-101, (byte)8, (byte)-96, (byte)0
 };

 // Sound effect 1
 private static final byte[] soundData2 = {
     (byte)2, (byte)74, (byte)58, (byte)64, (byte)4, (byte)0, (byte)19, (byte)24,
     (byte)-53, (byte)-56, (byte)43, (byte)67, (byte)-108, (byte)73, (byte)90, (byte)28,
     (byte)-96, (byte)0
 };

 // Sound effect 2
 private static final byte[] soundData3 = {
     (byte)2, (byte)74, (byte)58, (byte)64, (byte)4, (byte)0, (byte)31, (byte)34,
     (byte)-53, (byte)-60, (byte)88, (byte)97, (byte)-118, (byte)34, (byte)-62, (byte)-116,
     (byte)32, (byte)-62, (byte)108, (byte)73, (byte)-74, (byte)40, (byte)-101, (byte)8,
     (byte)-96, (byte)0
 };

 /**
  * Each Sound is created from its byte array and then initialised again with the same data and
  * format.
  */
 public SoundPlayer() {
     this.sound1 = new Sound(soundData1, Sound.FORMAT_TONE);
     this.sound1.init(soundData1, Sound.FORMAT_TONE);
     this.sound2 = new Sound(soundData2, Sound.FORMAT_TONE);
     this.sound2.init(soundData2, Sound.FORMAT_TONE);
     this.sound3 = new Sound(soundData3, Sound.FORMAT_TONE);
     this.sound3.init(soundData3, Sound.FORMAT_TONE);
 }

 /**
  * Effects 0, 1 and 2 map to sound1, sound2 and sound3, and any other number plays nothing. A
  * request made while any of the three is busy is dropped rather than queued, so two effects from
  * this player do not overlap.
  */
 public void playEffect(int effect) {
     if (!this.enabled) return;
     
     // Play only when all three sounds are in state 1 (stopped)
     if (this.sound1.getState() == 1) {
         if (this.sound2.getState() == 1) {
             if (this.sound3.getState() == 1) {
                 switch (effect) {
                     case 0:
                         this.sound1.play(1);
                         break;
                     case 1:
                         this.sound2.play(1);
                         break;
                     case 2:
                         this.sound3.play(1);
                         break;
                     default:
                         break;
                 }
             }
         }
     }
 }

 /**
  * Stops all three whatever the enabled flag says, so it can also silence an effect that started
  * before sound was disabled.
  */
 public void stopAll() {
     this.sound1.stop();
     this.sound2.stop();
     this.sound3.stop();
 }
}
