/*
 * Moves one enemy figure back and forth at a fixed height and drops a spinning bottle or a mug
 * from it, with active drawing it once per frame. Its own timers and positions live in instance
 * fields. The player's position, score, lives and shared flags are static fields on ToughBar that
 * it reads and writes. A throw starts from a level-based timer or from ToughBar.cmplthrow while
 * the player stands beneath. The object then falls 12 pixels per call until it passes the bottom
 * or hits the player.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

class man {
    int thrshow, btremain, btblink, mx, mxch, dir, time, btly, btlx, btshflag, thrflag, bttime,shflag;
    int thrtime;
    int thrandom;
    int btthrown;
    Random r=new Random();

    public man(int flag) {   //constructor
        thrshow=0; thrflag=0;   
        btremain=0; btshflag=1; btlx=0; btly=68; time=0; mxch=8; dir=1; mx=6;
        thrshow=0; shflag=1; btblink=0;bttime=0;thrandom=0;btthrown=0;
        if(flag==0) {mx=6; dir=1; }  //red
        else if(flag==1) {mx=54; dir=2; } //green
        else if(flag==2) {mx=100; dir=1;}  //yellow
    } //constructor close

    /**
     * Resets the same fields as the constructor except time and thrandom, so the timed-throw count
     * carries over.
     */
    public void initiate(int flag) {   //initialize
        thrflag=0;
        btremain=0; btshflag=1; btlx=0; btly=68; mxch=8; dir=1; mx=6;
        thrshow=0; shflag=1; btblink=0; bttime=0; btthrown=0;
        if(flag==0) {mx=6; dir=1;}  //red
        else if(flag==1)  {mx=54; dir=2;} //green
        else if(flag==2) {mx=100; dir=1;}  //yellow
    }  //end init.

    public synchronized void active(Graphics g, int flag) {
        //function that basically displays man, bottle
        DirectGraphics dg=DirectUtils.getDirectGraphics(g);
        time++;
        // Level 2 gives 70, so a timed throw fires when time reaches 70.
        thrtime=100-ToughBar.level*15;
        if(ToughBar.cmplthrow==1 && mx>ToughBar.manx && mx<ToughBar.manx+20) {
            //same position (ToughBar.manx,mx) as player
            ToughBar.cmplthrow=0;
            // Restarting at 2 puts the next timed throw thrtime minus 2 calls away.
            time=2;
            thrflag=1;
            thrshow=1;
            // Gives 0 to 9 after the sign flip; below 5 draws the spinning bottle, otherwise the
            // mug.
            thrandom=r.nextInt()%10;
            if(thrandom<0)thrandom=-thrandom;
        }
        // btthrown blocks a second timed throw while one is still falling.
        if((time%thrtime)==0 && btblink==0 && btthrown==0) {
            time=2;
            btthrown=1;
            thrflag=1; thrshow=1;
            thrandom=r.nextInt()%10;
            if(thrandom<0)thrandom=-thrandom;
        }
        if(dir==1) mx+=mxch;
        else if(dir==2) mx-=mxch;
        // The step is 8, so mx can overshoot the limits (150 becomes 158) before the direction
        // flips.
        if(mx>150) dir=2;
        else if(mx<1) dir=1;
        if(btblink==1) {   //blinking
            bttime++;
            // Keeps the figure hidden for 30 calls.
            if(bttime==30)   {
                btblink=0; bttime=0;
            }
        } //endif
        if(btblink==0) {
            if(thrshow==0) {
                if(flag==0) g.drawImage(ToughBar.redman1,mx,14,Graphics.TOP|Graphics.LEFT);
                else if(flag==1) g.drawImage(ToughBar.grman1,mx,14,Graphics.TOP|Graphics.LEFT);
                else if(flag==2)  g.drawImage(ToughBar.yelman1,mx,16,Graphics.TOP|Graphics.LEFT);
            } else if(thrshow==1) {
                ToughBar.btpassed++;
                // After five safe landings with no bonus bottle out, this places ToughBar.btlx1 at
                // a random 0 to 109, retrying while it falls within manx-15 to manx+45.
                if(ToughBar.btout>=5 && ToughBar.btavailable==0 && ToughBar.btthrflag==0) {
                    ToughBar.btout=0; ToughBar.btavailable=1;
                    while(ToughBar.btlx1>(ToughBar.manx-15) && ToughBar.btlx1<(ToughBar.manx+45)) {
                        ToughBar.btlx1=r.nextInt()%110;
                        if(ToughBar.btlx1<0) ToughBar.btlx1=-ToughBar.btlx1;
                    }
                }
                if(flag==0) g.drawImage(ToughBar.redman2,mx,14,Graphics.TOP|Graphics.LEFT);
                else if(flag==1) g.drawImage(ToughBar.grman2,mx,14,Graphics.TOP|Graphics.LEFT); 
                else if(flag==2) g.drawImage(ToughBar.yelman2,mx,16,Graphics.TOP|Graphics.LEFT); 
                thrshow=0;
                // The fall starts from the figure's x on the throw frame.
                btlx=mx;
            } //end if.
        } //end if
        
        if(thrflag==1) {
            btremain++;
            // btremain is checked right after its increment, so every call advances the spin frame
            // through 1 to 4 and drops 12 pixels.
            if(btremain==1) {
                btremain=0;
                btshflag++;
                if(btshflag==5) btshflag=1;
                btly+=12;
            }   
            if(shflag==1)
            if(thrandom<5) {
            if(btshflag==1)  g.drawImage(ToughBar.bottle1,btlx,btly,Graphics.TOP|Graphics.LEFT);
            else if(btshflag==2) g.drawImage(ToughBar.bottle2,btlx-5,btly,Graphics.TOP|Graphics.LEFT);
            else if(btshflag==3) dg.drawImage(ToughBar.bottle1,btlx,btly,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_VERTICAL);
            else if(btshflag==4) dg.drawImage(ToughBar.bottle2,btlx-5,btly,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
             }
            else g.drawImage(ToughBar.mug,btlx,btly,Graphics.TOP|Graphics.LEFT);

            // A fall scores 5 and counts toward btout only if shflag shows no hit; after a hit it
            // just restores visibility.
            if(btly>=220) { 
                btly=10; thrflag=0; btthrown=0;
                if(shflag==1)  {
                ToughBar.points1+=5;  
                ToughBar.btout++;
                }
                else if(shflag==0) shflag=1; 
            }
        }  //end if.
        if(ToughBar.dashflag==0 && ToughBar.mode!=2)  {
            // Hit box: horizontal overlap when manx+30>btlx and manx+5<btlx+20, vertical when
            // many-20>btly and many-5<btly+25.
            if(ToughBar.manx+30>btlx && ToughBar.manx+5<(btlx+20) && ((ToughBar.many-5)<(btly+25) && (ToughBar.many-20)>btly)) {
                ToughBar.dashflag=1;  //player hit by the bottle
                // Hides the rest of this fall and keeps it from scoring.
                shflag=0;   
                btthrown=0;
                if(ToughBar.life>0)  ToughBar.life--;
                ToughBar.btout=1;
                ToughBar.soundflag=1;
            } //end inner if
        } //end if.
    } //end active.

}
