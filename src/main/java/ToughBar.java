/*
 * Runs a three-level bar game as a MIDlet, with a loading screen, intro, menu and info screens, a
 * play canvas and a game-over screen. Almost all state lives in fields of ToughBar, many of them
 * static, and is read and written directly by the nested canvases. A Timer runs FieldMover every
 * 80 ms: in state 10 it makes GameCanvas repaint, and each paint advances one frame of game logic
 * and draws it; in any other state it calls Intro.scroll1, which moves the menu state machine.
 * Intro's paint for state 10 hands the display to the game canvas, and End hands it to Gameover,
 * which writes the top score to a RecordStore. The four tone sounds load once, and killsound stops
 * all of them before any one plays.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Holds the whole game state; the nested static classes reach instance fields through their app
 * reference and static fields by name.
 */
public class ToughBar extends MIDlet {
	
Display display;
Intro intro;

FieldMover mover = new FieldMover(this);

/**
 * Has no separate update step: each paint call is one game tick, so movement, timers and
 * collisions advance only as fast as scroll triggers repaints.
 */
public static class GameCanvas extends FullCanvas
{
	private final ToughBar app;
	/**
	 * Sets highscorecheck so Gameover's paint may write a score once, and stores the canvas size
	 * used for full-screen fills and centred text.
	 */
	public GameCanvas(ToughBar app)
	{	
		this.app = app;	

		app.highscorecheck = true;
		app.highscoretext = false;

		app.w = getWidth();
		app.h = getHeight();
	}
	
/**
 * Draws the between-level screen every frame while lchflag is 1; FIRE sets lchflag1, and the next
 * call resets per-level state and moves to the next level.
 */
public void levelshow(Graphics g)
{
	g.setColor(255, 0, 0); // red level
	g.fillRect(0, 0, app.w, app.h);
	g.drawImage(level1,15, 00, Graphics.TOP | Graphics.LEFT); 
	g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD, Font.SIZE_SMALL));
	g.setColor(0, 0, 0);
   	g.drawString("Press FIRE to continue",app.w/2+1,91,  Graphics.TOP | Graphics.HCENTER);
	g.setColor(0, 0, 0);
	g.fillRect(0,180,176, 30);
	g.setColor(255,246,0);
	
	g.drawString("You have crossed level " + level,app.w/2+1,190,  Graphics.TOP | Graphics.HCENTER);
	if(lchflag1 == 1)
	{
		lchflag =0; lchflag1 =0; ltime = 0; thrflag = 0;
		btshflag = 1; btremain = 0; btblink1 = 1;  btavailable = 0;
		btpassed = 0; btthrflag = 0; app.btblink =true; dashflag = 0; time1 = 0;
		gtime = 0;
	
		cmplthrow = 0; timestand = 0; manx = 50; many = 130; dirflag = 0; mode = 0;
		lshflag = 1; lshtime = 0; levelsound = 0; genflag = 0;
		girlflag = 0; norumal = 0; girlx = -95; nogirls = 0;
		
		// Leaving level 2 puts the hankie at the y where level 3 starts dropping it; in level 2
		// paint overwrites rumaly every frame anyway.
		if(level == 2) rumaly = 55;
		rmvflag = 0; stillflag = 0;
		level = level+1;
		// After level 3 the game goes back to level 1 and the score restarts from zero.
		if(level >= 4)
		{
			level = 1;
			points1 = 0;
		}
		for (int t = 0; t <= 2; t++)
			app.men[t].initiate(t);
		// Gives the three men different starting time values so they do not act in step.
		app.men[0].time = 60; 
		app.men[1].time = 10; 
		app.men[2].time = -25; 
	}
}

/**
 * Order matters: the pause check, then end-of-life counting, level timers and woman spawning, then
 * the sounds, and finally drawing with movement and collisions mixed in.
 */
public void paint(Graphics g)
{
// While paused nothing else in paint runs, so every counter and position stays frozen until key -7
// toggles checkPause back.
if(app.checkPause)
{
	g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	g.setColor(255,255,255);
	g.drawString("PAUSED",app.w/2,app.h/2 - 5,  Graphics.TOP | Graphics.HCENTER);
}        
else
{
	// A game in progress makes the menu label its first item "Continue2play".
	app.game =1;
	DirectGraphics dg = DirectUtils.getDirectGraphics(g);	  
	// Once life is 0, lifeflag stays 1 and lifetime counts frames; End runs only on the frame
	// where lifetime equals 8, about 640 ms at one frame per 80 ms.
	if(lifeflag == 0)
	{
		if(life == 0)
			lifeflag = 1;
	}
	if(lifeflag == 1)
	{
		lifetime++;
		if(lifetime == 8)
		{
			app.End();
		}
	}
	// Ends the game once more than two women have passed without their hankie being caught; for
	// example nogirls 3 and norumal 0 gives 3 > 2.
	if(nogirls-norumal >2 && girlflag == 0)
		lifeflag = 1;
	// Levels 2 and 3 pin the woman's walking height on every frame; level 2 also pins the hankie's
	// height.
	if(level ==3)
	{
		girly = -2;
	}			
	else if(level ==2)
	{
		girly = 130;
		rumaly = 160;
	}	
	// ltime counts play frames and stops once the player has lost.
	if (lifeflag == 0)
		ltime++;
	// Level 1 is survived by time: 1000 frames, about 80 s at the 80 ms timer, then the level
	// screen shows.
	if(level ==1 && ltime == 1000)
	{
		ltime = 0;
		lchflag = 1;
		try
		{
			if(app.sound == 0)
			{
			  app.killsound();
			  app.level2.play(1);
			}
		}		  
		catch (Exception e) { }
	}
	if(level >1 )
	{
		// Levels 2 and 3 end after three hankies; levelsound keeps rising each frame while norumal
		// is 3, so the level sound plays only on the first such frame.
		if(norumal == 3)
		{
			ltime = 0;
			lchflag = 1; levelsound++;
		}
		// A new woman appears whenever ltime is a multiple of 180, up to six per level; gtime and
		// genflag are reset so she drops a new hankie.
		if(ltime % 180 == 0 && nogirls<6)
		{
			girlflag = 1; 
			nogirls++;
			gtime = 0;
			genflag = 0;
			System.out.println("girl is generated no girls   " + nogirls);
		}
	}
			
	if(levelsound == 1)
	{
		try
		{
			if(app.sound == 0)
			{
			  app.killsound();
			  app.level2.play(1);
			}
		}		  
		catch (Exception e) { }
	}
	// Plays the wrong sound once and clears the flag, so it does not play again on every frame.
	if(soundflag == 1 )
	{
		try
		{
			if(app.sound == 0)
			{
			  app.killsound();
			  app.wrong.play(1);
			}
		}		  
		catch (Exception e) { }
		soundflag = 0;
	}
	// lchflag chooses between the level screen and the play field for this frame.
	if(lchflag == 1)
	{
		levelshow(g);
	}
	else if(lchflag == 0)
	{	
		g.drawImage(app.bg, 0, 0, Graphics.TOP | Graphics.LEFT);
		// Tables are drawn over the background before the figures; level 3 draws them again
		// further down.
		g.drawImage(table,-8,179,Graphics.TOP | Graphics.LEFT); 
		g.drawImage(table,-8,57,Graphics.TOP | Graphics.LEFT); 
		if(lshflag ==1)
		{
			g.setColor(255,255,255); 
			g.drawString("Level  " + level ,app.w/2,app.h/2 - 20,  Graphics.TOP | Graphics.HCENTER);
			lshtime ++;
			if(lshtime == 20)
			{
				lshflag = 0; lshtime = 0;
			}
		}				
		// Standing still counts frames toward cmplthrow: 50 - level*5, so 45, 40 or 35 frames for
		// levels 1 to 3.
		if(dirflag ==0 && cmplthrow == 0 )
		{
			timestand++;
			
			if(timestand == 50 - (level * 5))	{	cmplthrow = 1; timestand= 0; 	}
		}
		// dashflag forces the blinking mode 2 on the next mode checks.
		if(dashflag==1)	mode =2;
	
		// Moves 6 px per frame while a direction key is held, and refuses a step that would reach
		// x 150 or x 0.
		if (manx+manxch<150 && dirflag ==1)		manx = manx+manxch;
		if (manx-manxch>0 && dirflag ==2)		manx = manx-manxch;
		if ( mode == 0)
		  g.drawImage(man1, manx, many, Graphics.TOP | Graphics.LEFT); 
		// Mode 1 shows the throwing sprite for a single frame and launches a bottle 20 px above
		// the man from his current x.
		if (mode == 1)
		{
		  g.drawImage(man2, manx, many, Graphics.TOP | Graphics.LEFT); 
		  mode = 0;
		  thrflag =1; btlx = manx; btly = many-20; btthrflag = 0;
		}								
		// Mode 2 draws the man only on every other frame for 20 frames, then returns to standing.
		if(mode == 2)
		{
			if(btblink1 == 1)
			{
			    g.drawImage(man1,manx,many, Graphics.TOP | Graphics.LEFT);
				btblink1 =0;
			}
			else   btblink1 = 1;
			time1++;
			if(time1 == 20)
			{
				time1 = 0; mode = 0; btblink1 =1; dashflag = 0;
			}		  
		}
		// A pickup bottle blinks at y 145; overlapping it sets btthrflag, which UP needs before a
		// throw is allowed.
		if(btavailable == 1)
		{
			if(btlx1 < 0)  
				 btlx1 = -btlx1;
			if (app.btblink == true )
			{
				g.drawImage(bottle1, btlx1, 145, Graphics.TOP | Graphics.LEFT);
				app.btblink = false;
			}
			else app.btblink = true;
				
			if(manx + 20 >btlx1 && manx < btlx1+5)	{ btavailable = 0; btthrflag = 1;}		
		}
		
		// btremain is reset right after its increment, so the step runs every frame: the bottle
		// rises 8 px and btshflag cycles 1 to 4 to pick the sprite and flip that make it spin.
		if(((level ==2) || (level ==1)) && (thrflag ==1))
		{
			btremain++;
			if (btremain == 1)
			{
				btremain = 0;
				btlx1 = manx+5;
				btshflag++;
				if (btshflag == 5)
				   btshflag = 1;
				btly = btly-8;	
			}
			
			if (btshflag == 1)
			  g.drawImage(bottle1, btlx, btly, Graphics.TOP | Graphics.LEFT); 
			else if (btshflag == 2)
			  g.drawImage(bottle2,btlx-5,btly, Graphics.TOP | Graphics.LEFT); 
			else if (btshflag == 3)
			    dg.drawImage(bottle1, btlx, btly, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_VERTICAL);
			else if (btshflag == 4)
				dg.drawImage(bottle2, btlx-5, btly, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL); 
			// A hit needs the bottle inside a man's 34 px span and between y 15 and 65, and that
			// man's btblink at 0; clearing thrflag limits each throw to one hit for 10 points.
			for (int t = 2; t >= 0; t--)
			{
				if( (thrflag == 1)&&(app.men[t].mx + 34 > btlx) && (app.men[t].mx < btlx+8) && (15<btly) && (btly<65)&&(app.men[t].btblink == 0))		
				{	
					thrflag = 0; app.men[t].btblink = 1; points1 += 10;		
					System.out.println("bottle is hit");	
					try
					{
						if(app.sound == 0)
						{
						  app.killsound();
						  app.right1.play(1);
						}
					}		  
					catch (Exception e) { }
				}
			}
			// A bottle that rises past y -15 is gone and a new throw may start.
			if(btly < -15)	thrflag = 0;
		}			
		// In levels 1 and 2 the men are drawn after the bottle; level 3 draws them later, after
		// the tables are drawn again.
		if((level == 2)||(level==1))
		{
			for (int y = 0 ; y <= 2; y++)
			{						
				app.men[y].active(g,y);
			}
		}				
		// A level 2 hankie stays on screen for 40 frames, then is moved to x -500 so no catch test
		// can match it.
		if(rmprflag == 1  && level == 2)
		{
			rmtime++;
			if(rmtime == 40)
			{
				rmtime = 0;	rmprflag = 0; 
				rumalx = -500;
			}				  
			g.drawImage(rumal, rumalx, rumaly, Graphics.TOP | Graphics.LEFT); 
		}
		// gtime counts frames since the woman appeared; at 50 she drops a hankie, and genflag
		// stops counting until the next spawn resets it.
		if(girlflag == 1)
		{
			if(genflag == 0)	gtime++;
		
			if(gtime == 50)
			{
				int temp1 = 0;
				genflag = 1;
				// In level 2 the hankie x starts at manx + 3 and is redrawn from 0..99 until it is
				// at most girlx + 50; at frame 50 girlx is 3, so manx 50 gives 53, which is kept.
				if(level == 2)										
				{
					temp1 = manx + 3;
					while (temp1 > girlx + 50)
					{
						temp1 = app.random.nextInt() % 100;
						if(temp1 < 0)	temp1 = -temp1;
					}
				}
				else if(level == 3)		temp1 = girlx + 40;						
				rumalx = temp1;
				// A second random draw picks the level 3 sway step: 8 when it is under 50, else
				// 10.
				rmprflag = 1; gtime = 0; temp1 = app.random.nextInt() % 100;
				if(temp1 < 0) temp1 = - temp1;
				if(temp1 <50) rmrandom = 8; else rmrandom = 10;
			}
			girlx+=2;
			// gmvflag alternates each frame so the woman bobs by 1 px as she walks 2 px a frame.
			if(gmvflag == 1)
			{
				if(level ==2)
					g.drawImage(girl1, girlx, girly-1, Graphics.TOP | Graphics.LEFT);
				else if(level == 3)	g.drawImage(girl1, girlx, girly-1, Graphics.TOP | Graphics.LEFT);
				gmvflag = 0;
			}
			else if(gmvflag == 0)
			{
				if(level ==2)
					g.drawImage(girl1, girlx, girly, Graphics.TOP | Graphics.LEFT);
				else if(level == 3)	g.drawImage(girl1, girlx, girly, Graphics.TOP | Graphics.LEFT);
				gmvflag = 1;
			}
			// Past x 190 the woman is off screen; girlx goes back to its starting value for the
			// next one.
			if(girlx > 190)
			{ 
				girlflag = 0; 
				girlx = -95;
			}		
		}
		if(level ==2)
		{
			// Level 2 catch: the man's 30 px span overlaps the hankie's 40 px span while it is
			// shown; it counts toward norumal and hides the hankie.
			if(manx + 30 > rumalx  && manx < rumalx+40 && rmprflag == 1)
			{ 
				rumalx = -500;	 
				norumal++; rmtime = 0; rmprflag = 0; 
				try
				{
					if(app.sound == 0)
					{
					  app.killsound();
					  app.right1.play(1);
					}
				}		  
				catch (Exception e) { }								
			}
		}	
		else if(level ==3)
		{
			// The four level 3 branches test points of the man at y + 12 and y + 30, at his left
			// and right edges, against the falling hankie's box; only the first match runs, so one
			// frame catches at most once.
			if( (manx  > rumalx) && (manx  < rumalx+45) && (many + 12 > rumaly) && (many + 12< rumaly+30) && (rmprflag == 1) )
			{ 
				rumalx = -500;	 rumaly = 55;
				norumal++; rmtime = 0; rmprflag = 0; gtime = 0;
				try
				{
					if(app.sound == 0)
					{
					  app.killsound();
					  app.right1.play(1);
					}
				}		  
				catch (Exception e) { }								
			}
			else if( (manx + 30 > rumalx) && (manx+ 30 < rumalx+30) && (many + 12 > rumaly) && (many + 12< rumaly+30) && (rmprflag == 1) )
			{ 
				rumalx = -500;	 rumaly = 55;
				norumal++; rmtime = 0; rmprflag = 0; gtime = 0;
				try
				{
					if(app.sound == 0)
					{
					  app.killsound();
					  app.right1.play(1);
					}
				}		  
				catch (Exception e) { }								
			}
			else if( (manx > rumalx) && (manx < rumalx+30) && (many + 30 > rumaly) && (many + 30< rumaly+20) && (rmprflag == 1) )
			{ 
				rumalx = -500;	 rumaly = 55;
				norumal++; rmtime = 0; gtime = 0;
				rmprflag = 0; 
				try
				{
					if(app.sound == 0)
					{
					  app.killsound();
					  app.right1.play(1);
					}
				}		  
				catch (Exception e) { }								
			}
			else if( (manx + 30 > rumalx) && (manx+ 30 < rumalx+30) && (many + 30 > rumaly) && (many + 30< rumaly+20) && (rmprflag == 1) )
			{ 
				rumalx = -500;	 rumaly = 55;
				norumal++; rmtime = 0; rmprflag = 0; gtime = 0;
				try
				{
					if(app.sound == 0)
					{
					  app.killsound();
					  app.right1.play(1);
					}
				}		  
				catch (Exception e) { }								
			}				
		}
		// Drawing the tables again after the woman puts them in front of her, and the men go on
		// top of both.
		if(level == 3)
		{
			g.drawImage(table,-8,179,Graphics.TOP | Graphics.LEFT); 
			g.drawImage(table,-8,57,Graphics.TOP | Graphics.LEFT); 
			for (int z = 0 ; z <= 2; z++)
			{
				app.men[z].active(g,z);
			}
		}	
		if(rmprflag == 1 && level == 3)
		{
			// The hankie falls 2 px per frame while rmvflag bounces 0,1,2,3,4,3,2,1,0,1 at draw
			// time, so with rmrandom 10 it sways up to 40 px right of rumalx.
			rumaly = rumaly+2 ; 
			g.drawImage(rumal, rumalx+rmrandom*rmvflag, rumaly, Graphics.TOP | Graphics.LEFT); 
			if (rightflag ==1) 
			{
				rmvflag +=1;
				if(rmvflag ==5) { rightflag = 0; rmvflag = 3; }
			}
			else if (rightflag ==0) 
			{
				rmvflag -=1;
				 if(rmvflag ==-1) { rightflag = 1; rmvflag = 1; }
			}
			// A hankie that falls past y 220 is missed: it is hidden, reset to y 55, and gtime
			// restarts.
			if(rumaly > 220)
			{ 
				rmprflag = 0; rumaly = 55;
				rumalx = -500; rmvflag = 0; gtime = 0;
			}
		}
		// The level 3 throw works like levels 1 and 2, but the hit box is narrower: a 20 px span
		// and y between 15 and 35.
		if(level == 3 && (thrflag ==1))
		{
			btremain++;
			if (btremain == 1)
			{
				btremain = 0;
				btlx1 = manx+5;
				btshflag++;
				if (btshflag == 5)
				   btshflag = 1;
				btly = btly-8;
			}
		
			if (btshflag == 1)
			  g.drawImage(bottle1, btlx, btly, Graphics.TOP | Graphics.LEFT); 
			else if (btshflag == 2)
			  g.drawImage(bottle2, btlx-5, btly, Graphics.TOP | Graphics.LEFT); 
			else if (btshflag == 3)
			    dg.drawImage(bottle1, btlx, btly, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_VERTICAL);
			else if (btshflag == 4)
				dg.drawImage(bottle2, btlx-5, btly, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL); 

			for (int t = 2; t >= 0; t--)
			{
				 if( (thrflag == 1)&&((app.men[t].mx + 20) > btlx) && (app.men[t].mx < btlx+5) && (15<btly) && (btly<35)&&(app.men[t].btblink == 0))		
				{	
					thrflag = 0; app.men[t].btblink = 1; 	points1 += 10;
					System.out.println("bottle is hit");	
					try
					{
						if(app.sound == 0)
						{
						  app.killsound();
						  app.right1.play(1);
						}
					}		  
					catch (Exception e) { }
				}
			}
			if(btly < -15)	
				thrflag = 0;
		}
		// The square turns green while a bottle is held and can be thrown, and red otherwise.
		if(btthrflag == 1)	{ g.setColor(0,255,0); g.fillRect(70,195,10,10);	}
		else
		{	g.setColor(255,0,0); g.fillRect(70,195,10,10);		}
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.setColor(255,255,255);
		g.drawString("Score",105,195, Graphics.TOP | Graphics.LEFT);
		g.drawString("Life",5,195, Graphics.TOP | Graphics.LEFT);
		g.drawString("" + points1,145,195, Graphics.TOP | Graphics.LEFT);
		g.drawString(""+life,30,195, Graphics.TOP | Graphics.LEFT);							
	}		
	// gamePaint stops at 2; scroll treats 2 as having painted at least twice before it
	// auto-pauses.
	app.gamePaint++;
	if(app.gamePaint >= 2)
		app.gamePaint = 2;
}	
}

/**
 * Keys only set flags; paint acts on them at the next tick.
 */
public void keyPressed(int keyCode) 
{

	switch(getGameAction(keyCode))
	{
		case UP:
			// A throw needs a picked-up bottle, no pause, and a game still running.
			if((app.checkPause==false) && (btthrflag == 1) && (!((lifeflag ==1))))
				mode = 1;
			break;
		case DOWN:
			if(app.checkPause == false)
			{		}	
			break;
		case RIGHT:
			{	
				if( (app.checkPause==false) && (!((lifeflag ==1))))
				{ 
					  // dirflag stays set until keyReleased clears it, so the man keeps moving
					  // while the key is held.
					  dirflag = 1; 
				 }
			}
		 	break;
		case LEFT:
			 {
				if( (app.checkPause==false) && (!((lifeflag ==1))))
				{ 
					 dirflag = 2;  
				}
			}
			break;
		case FIRE:
				{
				// FIRE counts only on the level screen; levelshow checks lchflag1 at the next
				// frame.
				if((app.checkPause==false) && (lchflag == 1) && (!((lifeflag ==1))))
				lchflag1 = 1;
				}
				break;
		default:
			// Key -6 is only checked for keys that map to no game action; it returns to the menu
			// and clears gamePaint, so the timer keeps painting the game canvas until state
			// changes.
			if(keyCode == -6)
			{
				if(app.checkPause==false)
				{ 
					app.gamePaint=0; 
					app.state=2; 
					app.display.setCurrent(app.intro);
				}
			}

			// Key -7 toggles pause and repaints at once so PAUSED appears.
			if (keyCode == -7){  
				app.checkPause=!app.checkPause;
				repaint();
			}
			break;
	}
}
/**
 * Releasing either direction key stops the man; other keys are ignored here.
 */
public void keyReleased(int keyCode) 
{
switch(getGameAction(keyCode))
 {
 	case UP:
		if(app.checkPause==false){	}  
		break;
	case RIGHT:
			if(app.checkPause==false)	dirflag = 0;
		break;
	case LEFT:
			if(app.checkPause==false)	dirflag = 0;
			break;
	}  
}     
/**
 * Runs on the timer thread every 80 ms while state is 10.
 */
public void scroll()
{
 // pause automatically once the game screen has been hidden after painting
 if((!isShown()) && (app.gamePaint == 2))
    app.checkPause=true;
else
   repaint();
}
  }

/**
 * Replaced in startApp after the old one is cancelled.
 */
Timer timer = new Timer();
public int gamePaint;

public boolean checkPause;
public Image bul;
public Image menu;
public Image load;
public Image m2w;
public Image gover;
public Image gintro;
public Image bg;
public Image joy;
/**
 * Screen state: 0 loading, 1 intro, 2 menu, 3 to 6 info screens, 7 exit, 10 play, 15 game over.
 */
int state;
int cnt;
int introWait;
int selx;
int sely;
/**
 * selno and sely place the menu cursor, with sely 15 px per row from 70; no is the selected item,
 * from 1 to 7.
 */
int selno;
int up;
int down;
int right;
int left;
int fire;

/**
 * 0 means sound on and 1 means off; every play call checks for 0.
 */
int sound = 0;

int w;
int h;
int intcnt;


/**
 * game is 1 after a game frame is painted and 0 after game over; together with gend it picks the
 * first menu label.
 */
int game;
int no;
int xy;

/**
 * Set to 1 by Gameover so the next start calls PlayAgain first.
 */
int gend;
int scr;

/**
 * The store keeps a single record holding the top score divided by ten.
 */
static final String DBNAME="Test" ;
public boolean highscorecheck= true;
public boolean highscoretext= false;

/**
 * Shared scratch space: each loadSound call copies what it reads into its own array, so reusing
 * the buffer is fine; at most 200 bytes per sound are read.
 */
byte buffer[] = new byte[200];
/**
 * Field initializers run before the constructor body, so all four sounds load when the MIDlet
 * object is created.
 */
public Sound intros = loadSound(this,"/intro.ott",buffer);
public Sound level2 = loadSound(this,"/level.ott",buffer);
public Sound wrong = loadSound(this,"/wrong.ott",buffer);
public Sound right1 = loadSound(this,"/right.ott",buffer);


public static Image level1;
public static Image girl1;
public static Image girl2;
public static Image rumal;
public static Image man1;
public static Image man2;
public static Image grman1;
public static Image grman2;
public static Image redman1;
public static Image redman2;
public static Image yelman1;
public static Image yelman2;
public static Image bottle1;
public static Image bottle2;
public static Image mug;
public static Image table;

/**
 * Static play state; a new game starts only after PlayAgain or levelshow resets it.
 */
public static int manx = 50;
public static int many = 130;
public static int dirflag = 0;
public static int mode = 0;
public static int manxch = 6;
public static int thrflag = 0;
public static int btlx, btly, btshflag = 1, btremain =0, btblink1 = 1;
public boolean btblink = true;
public static int btavailable = 0;
public static int btpassed = 0;
public static int btout = 0;
public static int btlx1;
public static int btthrflag = 0;
public static int dashflag = 0;
public static int time1 = 0;
public static int points1 = 0;
public static int life = 5;
public static int ltime = 0;
public static int lchflag = 0;
public static int lchflag1 = 0;
public static int level = 1;
public static int cmplthrow = 0, timestand = 0, lshflag = 1, lshtime = 0;
public static int lifetime = 0; public static int lifeflag = 0;
public static int girlflag = 0, gmvflag = 0, girlx = -95, girly = 130,gtime = 0, nogirls = 0;
public static int rumalx = -500; public static int rumaly =55;
public static int genflag = 0;
public static int norumal = 0;
public static int rmprflag = 0,rmtime = 0,rmvflag = 1; 
public static int stillflag =0;
Random random = new Random();
/**
 * Filled with three man objects in startApp before any game frame uses them.
 */
man[] men = new man[3];
public static int soundflag = 0;
public static int rmrandom = 5;
public static int rightflag = 1;
public static int levelsound = 0;


	/**
	 * Creating GameCanvas here sets w and h before any screen needs them.
	 */
	public ToughBar() 
	{
   		intro = new Intro(this);
   		gameCanvas = new GameCanvas(this);
   		
   		display = Display.getDisplay(this);
   		
 	}
	GameCanvas gameCanvas;
	Gameover gameover;
/**
 * Resets everything for a new game at level 1 with 5 lives and score 0, which levelshow's reset
 * leaves unchanged.
 */
public void PlayAgain()
{
	lchflag = 0; lchflag1 = 0; ltime = 0; thrflag = 0;
	btshflag = 1; btremain = 0; btblink1 = 1;  btavailable = 0;
	btpassed = 0; btout = 0; btthrflag = 0; btblink =true; dashflag = 0; time1 = 0;
	
	cmplthrow = 0; timestand = 0; manx = 50; many = 130; dirflag = 0; mode = 0;
	for (int t = 0; t <= 2; t++)
		men[t].initiate(t);
	men[0].time = 60; men[1].time = 10; men[2].time = -25; life = 5;
	points1 = 0;
	lifeflag = 0; lifetime = 0; gtime = 0;
	level = 1;
	lshflag = 1;
	levelsound = 0;
	genflag = 0;
	girlflag = 0; norumal = 0; girlx = -95; nogirls = 0;
	rumaly =160; 
	rumalx  = -500;
	stillflag = 0; rmvflag = 0;
}
/**
 * Each game over builds a new Gameover, whose constructor may write the top score.
 */
public void End()
{										
	gameover = new Gameover(this);
   	display.setCurrent(gameover);
}
public static byte[] toBytes(String s)
    {
    				s=s.toUpperCase();
    				byte[] bytestring=new byte[s.length()/2];
    				int j=0;
    				int bpos=0;
    				for(int remaining=s.length()/2;remaining>0;remaining--)
    				{
    					int in=0;
    					if(s.charAt(j)>='0'&&s.charAt(j)<='9')
    				  	in=(s.charAt(j)-48)*16;
    					else
    						in=(s.charAt(j)-65+10)*16;
    						
    						if(s.charAt(j+1)>='0'&&s.charAt(j+1)<='9')
    				  	in+=(s.charAt(j+1)-48);
    					else
    						in+=(s.charAt(j+1)-65+10);
    						
    						j+=2;
    						bytestring[bpos++]=(byte)in;
    				}
    				
    				return bytestring;
    			}
/**
 * Takes a single read into buffer, copies the bytes read and builds a tone Sound; any exception,
 * such as new byte[-1] on an empty stream, is printed and null is returned.
 */
public static Sound loadSound(MIDlet app,String name,byte[] buffer)
	{
		try
		{
			DataInputStream data=new DataInputStream(app.getClass().getResourceAsStream(name));
			
			int size=data.read(buffer);
			byte[] tempbuffer=new byte[size];
			System.arraycopy(buffer,0,tempbuffer,0,tempbuffer.length);
			
			Sound sound=new Sound(tempbuffer,Sound.FORMAT_TONE);
			
			data.close();
			
			return sound;
		}
		catch(Exception e)
		{
    		e.printStackTrace();
    	}
    	
    	return null;
    }		
  /**
   * Stores scr, cast to one byte, as the only record by deleting and recreating the store, so the
   * new record gets ID 1; record store errors are swallowed and the result is always true.
   */
  public boolean HighScore(int scr)
{  
RecordStore rs=null; 

 byte buffer2[] = new byte[1];
 byte buffer1[] = new byte[1];

 try {
	   rs=RecordStore.openRecordStore(DBNAME,true);

	try{
	buffer2=rs.getRecord(1);

	}

	catch(InvalidRecordIDException irie){
	buffer2[0]=0;

	}

	rs.closeRecordStore();
	rs=null;

	RecordStore.deleteRecordStore(DBNAME);
	rs=RecordStore.openRecordStore(DBNAME,true);        

	buffer1[0]=(byte)scr;
	rs.addRecord(buffer1,0,buffer1.length);

	rs.closeRecordStore();
	rs=null;

	}
	catch(javax.microedition.rms.RecordStoreException e){   }
	
	return true;
}
 /**
  * Returns the first byte of record 1, or 0 when there is no record or the store cannot be opened.
  */
 public byte HighScoreDisplayDB()
{
RecordStore rs=null;

byte buffer2[] = new byte[1];


try{

	rs=RecordStore.openRecordStore(DBNAME,true);


	try{
	buffer2=rs.getRecord(1);
	rs.closeRecordStore();
	rs=null;

	return buffer2[0];    
	}

	catch(InvalidRecordIDException irie){
	buffer2[0]=0;
	rs.closeRecordStore();
	rs=null;
	return 0;
	}

}
catch(javax.microedition.rms.RecordStoreException e){     return 0; }
}

	/**
	 * An image that fails to load stops the loading of all images after it without any message.
	 */
	public void startApp()
	{	
		try
		{	
			gintro = Image.createImage("/intro.gif");
			load = Image.createImage("/loading.gif");
			menu = Image.createImage("/menu.gif"); 
			level1 = Image.createImage("/level.gif");
			bul = Image.createImage("/mug.gif"); 
			joy = Image.createImage("/joystick.png");
			bg = Image.createImage("/bg.gif");
			gover = Image.createImage("/gameover.gif"); 
			man1 = Image.createImage("/man1.gif");			
			man2 = Image.createImage("/man2.gif");			
			redman1 = Image.createImage("/redman1.gif");			
			redman2 = Image.createImage("/redman2.gif");			
			yelman1 = Image.createImage("/yelman1.gif");			
			yelman2 = Image.createImage("/yelman2.gif");			
			grman1 = Image.createImage("/grman1.gif");						
			grman2 = Image.createImage("/grman2.gif");			
			bottle1 = Image.createImage("/bottle1.gif");						
			bottle2 = Image.createImage("/bottle2.gif");
			mug = Image.createImage("/mug.gif");			
			table = Image.createImage("/table.gif");			
			girl1 = Image.createImage("/woman.gif");			
			rumal = Image.createImage("/handkerchief.gif");			
		}	
		catch (Exception e)
		{
		}
		for (int t = 0; t <= 2; t++)
			 men[t] = new man(t);
		// Must follow creating the men, since it writes into their fields.
		initiatemen();
		
		state =0;
		
		cnt = 0;
		up = 0;
		down = 0;
		fire = 0;
		sound = 0;
		selx = 0;
		sely = 70;
		selno = 1;
		no = 1;
		// Cancelling the old Timer and starting a new one keeps a single FieldMover ticking every
		// 80 ms, even if startApp runs again.
		FieldMover mover = new FieldMover(this);
		timer.cancel();
		timer = new Timer();
		timer.schedule(mover, 0L, 80L);
		display.setCurrent(intro); 
	}
	/**
	 * Sets each man's starting x and time before the first game.
	 */
	public void initiatemen()
	{
		men[0].btlx = 6; 
		men[1].btlx = 54; 
		men[2].btlx = 100;
		men[0].time = 60; 
		men[1].time = 40; men[2].time = -25; 
	}
/**
 * Stops all four sounds so a new one never overlaps another.
 */
public void killsound()
{
  intros.stop();
  level2.stop(); 
  right1.stop(); 
  wrong.stop();
}
	public void pauseApp()
	{
	}

	public void destroyApp(boolean unconditional)
	{
	}
	
	/**
	 * Draws whichever non-game screen app.state selects; scroll1 is its timer tick.
	 */
	public static class Intro extends FullCanvas
	{
	private final ToughBar app;

	public Intro(ToughBar app)
	{
		this.app = app;
	}
	
	public void paint(Graphics g)
	{
	  DirectUtils.getDirectGraphics(g);
		// The loading bar grows 5 px per paint; at cnt 20 it is 100 px wide, the intro starts and
		// introWait marks it as waiting for FIRE.
		app.cnt++;
		if(app.state == 0)
		{
			g.drawImage(app.load,0,0,Graphics.TOP | Graphics.LEFT);
			g.setColor(255,0,0);
			g.fillRect(39,194,105,8);
			g.setColor(0,0,0);
			g.fillRect(39,192,5*app.cnt,8);
			if(app.cnt >= 20)
			{
				app.state=1;  app.cnt=0; app.introWait = 5;  
			  try
				{
					if(app.sound == 0)
					{
					  app.killsound();
					  app.intros.play(1);
					}
				}		  
				catch (Exception e) { }
				}
			}
		else if(app.state == 1)
		{
			// intcnt rises by 2 per paint through 2,4,6,8,10,12; 12 passes 10 and resets to 0, and
			// only 10 skips the joystick, so it blinks off one paint in six.
			app.intcnt++;
			g.drawImage(app.gintro,0,0,Graphics.TOP | Graphics.LEFT);
			g.setColor(0,0,0);
			g.fillRect(39,192,105,8);			
			g.setColor(255,255,255);			
			app.intcnt++;
			if(app.intcnt%5!=0)
				g.drawImage(app.joy,42,192,Graphics.TOP | Graphics.LEFT);
			if(app.intcnt > 10)
				app.intcnt=0;
		}
		else if(app.state == 2)
		{		
			// The cursor image follows sely; the selected item is drawn in one colour and the
			// others in another.
			g.drawImage(app.menu,0,0,Graphics.TOP | Graphics.LEFT);
			g.drawImage(app.bul,25,app.sely,Graphics.TOP | Graphics.LEFT);
			g.setColor(0x000000);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD, Font.SIZE_SMALL));
			if(app.gend == 1)
			{
				if(app.game == 1)
				{
					if(app.no == 1) g.setColor(15927828);
					else g.setColor(16763904);
					g.drawString("Continue2play",50,70, Graphics.TOP | Graphics.LEFT);
				}
				else
				{
					if(app.no == 1) g.setColor(15927828);
					else g.setColor(16763904);
					g.drawString("Play Again",50,70, Graphics.TOP | Graphics.LEFT);
				}
			}
			if(app.gend != 1)
			{
				if(app.game == 1)
				{
					if(app.no == 1) g.setColor(15927828);
					else g.setColor(16763904);
					g.drawString("Continue2play",50,70, Graphics.TOP | Graphics.LEFT);
				}
				else
				{
					if(app.no == 1) g.setColor(15927828);
					else g.setColor(16763904);
					g.drawString("Start2play",50,70, Graphics.TOP | Graphics.LEFT);
				}
			}
			if(app.no == 2){
			g.setColor(15927828);
			g.drawString("Game2play",50,85, Graphics.TOP | Graphics.LEFT);
			}
			else
			{
			g.setColor(16763904);
			g.drawString("Game2play",50,85, Graphics.TOP | Graphics.LEFT);
			}
			if(app.no == 3){
			g.setColor(15927828);
			g.drawString("How2play",50,100, Graphics.TOP | Graphics.LEFT);
			}
			else{
			g.setColor(16763904);
			g.drawString("How2play",50,100, Graphics.TOP | Graphics.LEFT);
			}
			
	
			if(app.no == 4)
			{
				g.setColor(15927828);
				if(app.sound == 0)
					g.drawString("Sound(on)",50,115, Graphics.TOP | Graphics.LEFT);
				else
					g.drawString("Sound(off)",50,115, Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				g.setColor(16763904);
				if(app.sound == 0)
					g.drawString("Sound(on)",50,115, Graphics.TOP | Graphics.LEFT);
				else
					g.drawString("Sound(off)",50,115, Graphics.TOP | Graphics.LEFT);
			}
			
			if(app.no ==5)
			{
			g.setColor(15927828);
			g.drawString("Top Score",50,130, Graphics.TOP | Graphics.LEFT);
			}
			else{
			g.setColor(16763904);
			g.drawString("Top Score",50,130, Graphics.TOP | Graphics.LEFT);
			}
			if(app.no ==6)
			{
			g.setColor(15927828);
			g.drawString("About",50,145, Graphics.TOP | Graphics.LEFT);
			}
			else
			{
			g.setColor(16763904);
			g.drawString("About",50,145, Graphics.TOP | Graphics.LEFT);
			}
			if(app.no == 7)
			{
			g.setColor(15927828);
			g.drawString("Exit",50,160, Graphics.TOP | Graphics.LEFT);
			}
			else
			{
			g.setColor(16763904);
			g.drawString("Exit",50,160, Graphics.TOP | Graphics.LEFT);
			}
		}
		else if(app.state == 3)
		{
			g.drawImage(app.menu,0,0,Graphics.TOP | Graphics.LEFT);
			g.setColor(16763904);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			g.drawString("Game2play ",getWidth()/2,45,  Graphics.TOP | Graphics.HCENTER);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_SMALL));
			g.drawString("You are on the ground floor of a", 5, 60, Graphics.TOP | Graphics.LEFT);
			g.drawString("bar. Rowdy drunks on the upper", 5, 72, Graphics.TOP | Graphics.LEFT);
			g.drawString("level are dropping beer bottles ", 5, 84, Graphics.TOP | Graphics.LEFT);
			g.drawString("and mugs on you. Cross the 2nd", 5, 96, Graphics.TOP | Graphics.LEFT);
			g.drawString("and 3rd levels by collecting 3", 5, 108, Graphics.TOP | Graphics.LEFT);
			g.drawString("hankies tossed sweetly by the", 5, 120, Graphics.TOP | Graphics.LEFT);
			g.drawString("pretty lady.", 5, 132, Graphics.TOP | Graphics.LEFT);	
		}
		else if(app.state == 4)
		{
			g.drawImage(app.menu,0,0,Graphics.TOP | Graphics.LEFT);
			g.setColor(16763904);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			g.drawString("How2play",getWidth()/2,45,  Graphics.TOP | Graphics.HCENTER);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_SMALL));
			g.drawString("Move Right: press RIGHT or 6.", 5, 60, Graphics.TOP | Graphics.LEFT);
			g.drawString("Move Left: press LEFT or 4.", 5, 72, Graphics.TOP | Graphics.LEFT);
		 	g.drawString("Go up to a hankie to collect it. ",5,84, Graphics.TOP | Graphics.LEFT);
		}
		else if(app.state == 5)
		{
			g.drawImage(app.menu,0,0,Graphics.TOP | Graphics.LEFT);
					
			g.setColor(16763904);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD, Font.SIZE_SMALL));	
			g.drawString("Top Score :" ,getWidth()/2,50,  Graphics.TOP | Graphics.HCENTER);
			// Stored scores are tenths, so the byte is multiplied by 10 for display.
			g.drawString(""+app.HighScoreDisplayDB()*10 +" Points" ,getWidth()/2,65,  Graphics.TOP | Graphics.HCENTER);
		}
		else if(app.state == 6)
		{
			g.setColor(0,0,0); // black splash
			g.fillRect(0, 0, app.w, app.h);
			g.drawImage(app.menu,0,0,Graphics.TOP | Graphics.LEFT);
			
			
			g.setColor(16763904);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD, Font.SIZE_SMALL));	
			g.drawString("About",getWidth()/2,45,  Graphics.TOP | Graphics.HCENTER);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_SMALL));	
			g.drawString("Copyright ©"+" Example Studio.",5,60, Graphics.TOP | Graphics.LEFT);
			g.drawString("For any enquiries, send an email ",5,72, Graphics.TOP | Graphics.LEFT);
			g.drawString("to contact@examplestudio.example.",5,84, Graphics.TOP | Graphics.LEFT);
			g.drawString("Visit us at www.examplestudio.example",5,96, Graphics.TOP | Graphics.LEFT);
		}
		else if(app.state == 7)
		{
			// Choosing Exit ends the MIDlet from inside paint.
			app.destroyApp(false);
			app.notifyDestroyed();
		}
		else if(app.state ==10)
		{
			// Before play starts: a finished game is reset, all sounds stop, and the game canvas
			// is shown; from now on the timer calls scroll instead of scroll1.
			app.gamePaint = 0;
			  if(app.gend==1)
			{
			  app.PlayAgain();
			  app.gend=0;
			  }
		    
		    
			 app.killsound();
			 
			app.display.setCurrent(app.gameCanvas);
			}
	}
	
	/**
	 * Consumes a pending FIRE once per tick; a press during loading stays pending and skips the
	 * intro as soon as introWait becomes 5.
	 */
	public void scroll1()
	{
		if((app.fire == 1)&&(app.introWait == 5))
		{
			app.state = 2;
			app.introWait = 0;
			app.fire = 0;
		}
		else if((app.fire == 1) && (app.state == 2) && (app.no == 1))
		{
			app.state = 10;
			app.fire = 0;
		}
		else if((app.fire == 1) && (app.state == 2) && (app.no == 2))
		{
			// Info screens return to the menu on FIRE while no still matches, which holds because
			// UP and DOWN act only in state 2.
			app.state = 3;
			app.fire = 0;
		}
		else if((app.fire == 1) && (app.state == 3) && (app.no == 2))
		{
			app.state = 2;
			app.fire = 0;
		}
		else if((app.fire == 1) && (app.state == 2) && (app.no == 3))
		{
			app.state = 4;
			app.fire = 0;
		}
		else if((app.fire == 1) && (app.state == 4) && (app.no == 3))
		{
			app.state = 2;
			app.fire = 0;
		}		
		else if((app.fire == 1) && (app.state == 2) && (app.no == 4) && (app.sound == 0))
		{
			app.sound = 1;
			app.fire = 0;
		}
		else if((app.fire == 1) && (app.state ==2) && (app.no == 4) && (app.sound == 1))
		{
			app.sound = 0;
			app.fire = 0;
		}else if((app.fire == 1) && (app.state ==2) && (app.no == 5))
		{
			app.state = 5;
			app.fire=0;
		}else if((app.fire == 1) && (app.state == 5) && (app.no == 5)){
			
			app.state = 2;
			app.fire=0;
		}
		else if((app.fire == 1) && (app.state ==2) && (app.no == 6))
		{
			app.state = 6;
			app.fire = 0;
		}
		else if((app.fire == 1) && (app.state == 6) && (app.no == 6))
		{
			app.state = 2;
			app.fire = 0;
		}
		else if((app.fire == 1) && (app.state == 2) && (app.no == 7))
		{
			app.state = 7;
		}
		repaint();	
		
	}
/**
 * Only records keys; scroll1 acts on them on the next timer tick.
 */
public void keyPressed(int keyCode)
	{

		switch(getGameAction(keyCode))
		{
			case UP:
					if(app.state == 2)
					{
						// Moving up wraps from item 1 to item 7, placing the cursor at y 160, the
						// Exit row.
						if(app.selno > 1)
						{
							app.selno-=1;
							app.sely-=15;
						}
						if(app.selno <= 1)
							app.selno=1;
						app.no -= 1;
						if(app.no < 1)
						{
							app.fire = 0;
							app.sely=160;
							app.selno=7;
							app.no=7;
						}
  					}
					break;
			case DOWN:
						if(app.state == 2)
						{
							// Moving down wraps from item 7 back to item 1 at y 70.
							if(app.selno <= 6)
							{
								app.selno+=1;
								app.sely+=15;
							}
							app.no += 1;
							if(app.no > 7)
							{
							  app.fire = 0;
							  app.sely=70;
							  app.selno=1;
							  app.no=1;
							}
						}
					break;
			case FIRE:
					if(app.fire == 0)
						app.fire = 1;
					break;
			default:
					// Key -6 counts as FIRE here.
					if(keyCode == -6)
					{
					  if(app.fire == 0)
					 app.fire = 1;
					}
					break;
		}
}
}

	/**
	 * Runs on the Timer thread and picks the tick target by state alone.
	 */
	static class FieldMover extends TimerTask 
	{
		private final ToughBar app;
		FieldMover(ToughBar app) 
		{
			this.app = app;
		}
		public void run()
		{
			if(app.state == 10) 	app.gameCanvas.scroll();
			else	app.intro.scroll1();
		}
	}
		
		/**
		 * Reached from End; state 15 matches no branch in scroll1, so ticks only repaint the
		 * hidden intro canvas.
		 */
		public static class Gameover extends FullCanvas
	{	
		
		
		private final ToughBar app;
		
		public Gameover(ToughBar app)
		{
					this.app = app;
					app.state=15;
					app.gamePaint = 0;
					// gend makes the next start call PlayAgain; game 0 makes the menu offer "Play
					// Again".
					app.gend = 1;
					app.game = 0;
		
		
		// Saves a new top score in tenths; for example a stored 12 (120 points) and 150 points
		// saves 15.
		if(app.HighScoreDisplayDB()*10<ToughBar.points1)
				app.HighScore(ToughBar.points1/10);
		   
		  
		  }
		
		public void paint(Graphics g)
		{
			// highscorecheck limits this write to once per GameCanvas construction.
			if((app.highscorecheck==true) && (app.scr > app.HighScoreDisplayDB()))
			{
				app.highscoretext=app.HighScore(app.scr);
				app.highscorecheck=false;
				}
		g.setColor(0,0,0);
			g.fillRect(0,0,app.w,app.h);
			g.drawImage(app.gover,0,0,Graphics.TOP | Graphics.LEFT);
			g.setColor(255,255,255);
			g.drawString("You have scored "+points1,app.w/2+1,190,  Graphics.TOP | Graphics.HCENTER);
			
		}
		/**
		 * FIRE or key -6 returns to the menu; starting from there runs PlayAgain because gend is
		 * 1.
		 */
		public void keyPressed(int keyCode)
	{
		switch(getGameAction(keyCode))
		{			
			case FIRE:
					app.state=2;
				app.display.setCurrent(app.intro);
					break;
			default:
				if(keyCode == -6)
				{
				  app.state =2;
				  
				app.display.setCurrent(app.intro);
				}
				break;
		}
	}
	}
}
