/*
 * Turns touches on a 480x320 screen into game key events through an on-screen joystick and two
 * action buttons. The constructor loads six images and places the joystick centre. DrawTouch
 * paints the base, the knob and the buttons from the flags that the touch handlers set.
 * TouchPress, TouchDrag and TouchRelease turn a touch angle or hit zone into keyPressed and
 * keyReleased calls on the SnowCanvas, and the hero's isSuper flag selects one of two sets of
 * rules. The handlers share touch_key, the direction key the stick currently holds, and
 * DirPointerID on K_Tools.g, which records the pointer that owns the stick.
 */
package com.lanbevio.game_480;

import android.graphics.Matrix;

public class Touch_480 {

	/**
	 * DrawTouch uses index 0 as the base, 1 as the knob, 2 and 3 as the NUM7 button normal and
	 * pressed, and 4 and 5 as the NUM8 button normal and pressed.
	 */
	public Image  touchimg[]= new Image[6]; 
	/**
	 * While true, DrawTouch draws the knob at touch_x, touch_y instead of its rest spot at
	 * origin_x, origin_y.
	 */
	public boolean touch_press;   // 触屏是否按下
	public int touch_x = 0;
	public int touch_y = 0;
	/**
	 * Set to 26 in the constructor, this is the distance the knob's top-left moves from origin
	 * when the stick is held, whatever the touch distance.
	 */
	int radius;
	boolean touch_SELECT;
	public boolean  touch_LEFT;
	public boolean  touch_RIGHT;
	public boolean  touch_UP;
	public boolean  touch_DOWN;
	public int Move_y;
	public int Move_x;
	boolean pointerLEFT;
	boolean pointerRIGHT;
	boolean  pointerUP;
	boolean  pointerDOWN;
	boolean pointerSELECT;
	int[] round = new int[16];
	public boolean touch_NUM7;
	public boolean touch_NUM8;
	int touch_index = 1;
	int itemID;
	/**
	 * Holds the direction key code (-1 to -4) last pressed by the stick, starting at 0. TouchDrag
	 * releases it before pressing a different one, and TouchRelease in super mode releases only
	 * this key.
	 */
	int touch_key;
	int[] angle= {180, 210, 240, 270, 300, 330, 360, 390};
	Matrix  mMatrix=new Matrix();
	float scale=1.2f;
	int WIDTH,HEIGHT;
	Graphics graphics;
	int origin_x,origin_y;//圆心
	/**
	 * Signed angle in degrees from -180 to 180, where 0 is right and positive values are below the
	 * centre because screen y grows downward.
	 */
	double touch_degree;
	int pointerCount;
	int touch_count;
	SnowCanvas g_MainCanvas;
	/**
	 * Fixes the logical screen at 480x320 and loads touch/0.png to touch/5.png. The images must be
	 * loaded before origin is computed, because origin depends on their sizes.
	 */
	public Touch_480(Graphics g,SnowCanvas mainCanvas) {
		g_MainCanvas=mainCanvas;
		this.graphics=g;
		WIDTH=480;
		HEIGHT=320;
		for (int i = 0; i < touchimg.length; i++) {
			touchimg[i]=Image.createImage("touch/"+i+".png");
		}
		// origin is the knob's top-left when the knob is centred on the base drawn at x=10, and
		// the draw call adds 4 back. Example: a base 100 wide and a knob 40 wide give origin_x =
		// 6+50-20 = 36. The knob is then drawn at 40, so its centre at 60 matches the base centre.
		// Angles are measured from that centre, 4 px and half a knob past this point.
		origin_x=6+touchimg[0].getWidth()/2-touchimg[1].getWidth()/2;
		// Example: a base 100 high and a knob 40 high give origin_y = 320-14-50-20 = 236. The knob
		// is drawn at 236-75+4 = 165, so its centre at 185 matches the base drawn at 320-75-100-10
		// = 135, whose centre is also 185.
		origin_y=HEIGHT-14-touchimg[0].getHeight()/2-touchimg[1].getHeight()/2;
		radius=26;
	}
	
	
	
     /**
      * Every element is drawn 75 px higher than the touch coordinates the handlers test. The knob
      * and its rest spot both get the same +4 offset that origin leaves out.
      */
     public void DrawTouch() {
    	//绘制方向盘底盘
    	 System.out.println("HEIGHT - touchimg[0].getHeight() - 10==="+(HEIGHT - touchimg[0].getHeight() - 10));
    	graphics.drawImage(touchimg[0], 10, HEIGHT-75-touchimg[0].getHeight()-10);
    	 if(touch_press){
    		 // touch_x and touch_y lie on a circle of radius 26 around origin, so the knob slides
    		 // at most 26 px toward the finger.
    		 graphics.drawImage(touchimg[1], touch_x+4, touch_y-75+4);	
			}else{
			    graphics.drawImage(touchimg[1], origin_x+4, origin_y-75+4);	
			}
    	 // The pressed image is drawn 8 px right and 8 px down from the normal image, which makes
    	 // the button look pushed in.
    	 if(!touch_NUM7){
    		 graphics.drawImage(touchimg[2], WIDTH-touchimg[2].getWidth()-160, HEIGHT-75-touchimg[2].getHeight()-25);	
			}else{
				graphics.drawImage(touchimg[3], WIDTH-touchimg[3].getWidth()-160+8, HEIGHT-75-touchimg[3].getHeight()-25+8);	
			}
    	 if(!touch_NUM8){
		     graphics.drawImage(touchimg[4], WIDTH-touchimg[4].getWidth()-95, HEIGHT-75-touchimg[4].getHeight()-60);	
		}else{
			graphics.drawImage(touchimg[5], WIDTH-touchimg[5].getWidth()-95+8, HEIGHT-75-touchimg[5].getHeight()-60+8);	
		}
	}

	 //每个按钮的有会所产生的效果不同
	public  void TouchPress(int x,int y){
		System.out.println("TouchPress  x , y === "+x+",   "+y);
			//获取摇杆的中心点坐标
			int dx = x-origin_x-4-touchimg[1].getWidth()/2, dy = y-origin_y-4-touchimg[1].getHeight()/2;
			double length = Math.sqrt(dx*dx+dy*dy); 
			// acos yields 0..180, so the sign is added below: 0 is right, 90 is below the centre
			// (screen y grows down), -90 is above and ±180 is left. A touch exactly on the centre
			// gives length 0 and a NaN degree. Then every sector test fails, and (int) of NaN puts
			// the knob at 0.
			double  radian = Math.acos(dx/length);//圆心角
			double degree= radian*180/Math.PI;  //角度下边向上为走正角
		    if(dy<0){
		    	degree=-degree;
		    }
			touch_degree=degree;
			// Converting back from the signed degree lets cos and sin give the direction of the
			// touch. Example: a touch straight above gives dx 0 and dy -50, so acos gives 90, the
			// sign makes it -90, and the knob goes to (origin_x, origin_y-26).
			radian = Math.toRadians(touch_degree);
			
			if(x<WIDTH){
				if(!g_MainCanvas.SManage.SHero.isSuper){
					// In normal mode the stick has only two hit zones split at half the base width
					// plus 20. With a base 100 wide, x below 70 presses left (-3) and x from 70 to
					// 130 presses right (-4). Both zones need y between HEIGHT-20-baseHeight and
					// HEIGHT-10.
					if( x>0&&x<touchimg[0].getWidth()/2+10+10&&y>HEIGHT-10-touchimg[0].getHeight()-10&&y<HEIGHT-10){
						   touch_press=true;
							touch_x = (int)(origin_x + radius * Math.cos(radian));
							touch_y = (int)(origin_y + radius * Math.sin(radian));
							g_MainCanvas.keyPressed(-3);
							touch_key=-3;
							touch_LEFT=true;
							pointerUP=false;
							pointerDOWN=false;
							pointerLEFT=false;
							pointerRIGHT=false;	
							// Stores the id of the pointer that started the stick. TouchDrag and
							// TouchRelease then act on the stick only for events from this same
							// pointer.
							K_Tools.g.DirPointerID=K_Tools.g.mActivePointerIdNow;
					}else if(x>touchimg[0].getWidth()/2+10+10&&x<touchimg[0].getWidth()+20+10&&y>HEIGHT-10-touchimg[0].getHeight()-10&&y<HEIGHT-10){
						   touch_press=true;
						   touch_x = (int)(origin_x + radius * Math.cos(radian));
						   touch_y = (int)(origin_y + radius * Math.sin(radian));
						   g_MainCanvas.keyPressed(-4);
				    	   touch_key=-4;
				    	   touch_RIGHT=true;
				    	   pointerUP=false;
				    	   pointerDOWN=false;
						   pointerLEFT=false;
				    	   pointerRIGHT=false;	
				    	   K_Tools.g.DirPointerID=K_Tools.g.mActivePointerIdNow;
					}else if(x>WIDTH-touchimg[3].getWidth()-15&&x<WIDTH&&y>HEIGHT-touchimg[3].getHeight()-85&&y<HEIGHT-35){
						//开枪
						if(g_MainCanvas.SManage.SHero.Hero_State!=4&&g_MainCanvas.SManage.SHero.Hero_State!=1){
                            // Fires unless Hero_State is 4 or 1. It plays sound 31, sends key 56
                            // and sets touch_NUM8 so that DrawTouch shows the pressed NUM8 image.
                            K_Tools.g.sound.szPlaySoundEFF(31);
							g_MainCanvas.keyPressed(56);
					    	touch_NUM8=true;   
						}
					}else if(x>WIDTH-touchimg[5].getWidth()-80&&x<WIDTH-50&&y>HEIGHT-touchimg[5].getHeight()-45&&y<HEIGHT-10){
						//拖地板
					    	if(g_MainCanvas.SManage.SHero.Hero_State!=5){
                            // Skipped when Hero_State is 5. Otherwise it plays sound 27, sends key
                            // 55 and lights the NUM7 button.
                            K_Tools.g.sound.szPlaySoundEFF(27);
					    	g_MainCanvas.keyPressed(55);
					    	touch_NUM7=true;
					    	}
					}
				}else{
				// In super mode, only touches in the left half (x up to 240) are used, split into
				// four 90° sectors around the centre. Up runs from -135 to -45, down from 45 to
				// 135, left beyond ±135 and right from -45 to 45. Example: a degree of -100
				// presses -1 and sets touch_UP.
				if(x<=WIDTH/2){
					if((degree>=-135&&degree<=-90)||(degree>-90&&degree<-45)){
						touch_press=true;
						touch_x = (int)(origin_x + radius * Math.cos(radian));
						touch_y = (int)(origin_y + radius * Math.sin(radian));
						g_MainCanvas.keyPressed(-1);
				    	touch_key=-1;
						touch_UP=true;
				    	pointerUP=false;
				    	pointerDOWN=false;
						pointerLEFT=false;
						pointerRIGHT=false;
				    	K_Tools.g.DirPointerID=K_Tools.g.mActivePointerIdNow;
					}else if((degree>=45&&degree<=90)||(degree>90&&degree<=135)){
						touch_press=true;
						touch_x = (int)(origin_x + radius * Math.cos(radian));
						touch_y = (int)(origin_y + radius * Math.sin(radian));
						 g_MainCanvas.keyPressed(-2);
				    	 touch_key=-2;
				    	 touch_DOWN=true;
				    	 pointerUP=false;
				    	 pointerDOWN=false;
						 pointerLEFT=false;
						 pointerRIGHT=false;
				    	 K_Tools.g.DirPointerID=K_Tools.g.mActivePointerIdNow;
					}else if((degree>135&&degree<=180)||(degree>=-180&&degree<-135)){
						touch_press=true;
						touch_x = (int)(origin_x + radius * Math.cos(radian));
						touch_y = (int)(origin_y + radius * Math.sin(radian));
						g_MainCanvas.keyPressed(-3);
						touch_key=-3;
						touch_LEFT=true;
						pointerUP=false;
						pointerDOWN=false;
						pointerLEFT=false;
						pointerRIGHT=false;
						 K_Tools.g.DirPointerID=K_Tools.g.mActivePointerIdNow;
					}else if((degree>=0&&degree<45)||(degree>=-45&&degree<0)){
						touch_press=true;
						touch_x = (int)(origin_x + radius * Math.cos(radian));
						touch_y = (int)(origin_y + radius * Math.sin(radian));
						g_MainCanvas.keyPressed(-4);
				    	touch_key=-4;
				    	touch_RIGHT=true;
				    	pointerUP=false;
				    	pointerDOWN=false;
						pointerLEFT=false;
						pointerRIGHT=false;
						K_Tools.g.DirPointerID=K_Tools.g.mActivePointerIdNow;
					}
				}
			}
			}
	}	
	
	
	/**
	 * Normal mode resets the stick only when the lifting pointer is the one recorded in
	 * DirPointerID. In that case all four direction keys are released and DirPointerID goes back
	 * to -1, so no pointer owns the stick.
	 */
	public  void TouchRelease(int x,int y){
		if(!g_MainCanvas.SManage.SHero.isSuper){
			if(K_Tools.g.DirPointerID>=0&&K_Tools.g.DirPointerID==K_Tools.g.mActivePointerIdNow){
				g_MainCanvas.keyReleased(-1);
				g_MainCanvas.keyReleased(-2);
				g_MainCanvas.keyReleased(-3);
				g_MainCanvas.keyReleased(-4);
   				touch_press=false;
   				touch_UP=false;
       			touch_DOWN=false;
       			touch_LEFT=false;
       			touch_RIGHT=false;
       			touch_NUM7=false;
       			touch_NUM8=false;
       			touch_x = 0;
       			touch_y = 0; 
       			Move_x=0;
       			Move_y=0;
       			K_Tools.g.DirPointerID=-1;
			}else{
				// Any other pointer lifting, such as a finger on an action button, only clears the
				// two button highlights and leaves the stick held.
				touch_NUM7=false;
    			touch_NUM8=false;
			}
		}else{
			// Super mode resets everything whichever pointer lifts, and releases only the key in
			// touch_key, not all four directions.
			touch_press=false;
   			touch_UP=false;
   			touch_DOWN=false;
   			touch_LEFT=false;
   			touch_RIGHT=false;
   			touch_NUM7=false;
   			touch_NUM8=false;
			touch_x = 0;
			touch_y = 0; 
			Move_x=0;
			Move_y=0;
			g_MainCanvas.keyReleased(touch_key);
		}
		
	}
	
	public  void TouchDrag(int x,int y){
		System.out.println("TouchDrag  x , y === "+x+",   "+y);
		//添加一个判断触点order为0 
		if(x>10&&x<10+touchimg[0].getWidth()&&y>HEIGHT-touchimg[0].getHeight()-10&&y<HEIGHT){						
			touch_press=true;
			K_Tools.g.DirPointerID=K_Tools.g.mActivePointerIdNow;
		}
		
		// The stick moves only while some pointer owns it and that owner is the pointer now
		// dragging.
		if(K_Tools.g.DirPointerID>=0){
			if(K_Tools.g.DirPointerID<0||K_Tools.g.DirPointerID==K_Tools.g.mActivePointerIdNow){
				if(touch_press){
					int dx = x-origin_x-4-touchimg[1].getWidth()/2, dy = y-origin_y-4-touchimg[1].getHeight()/2;
					double length = Math.sqrt(dx*dx+dy*dy); 
					double  radian = Math.acos(dx/length);//圆心角
					double degree= radian*180/Math.PI;  //角度下边向上为走正角
				    if(dy<0){
				    	degree=-degree;
				    }
					touch_degree=degree;
					radian = Math.toRadians(touch_degree);
				    // The knob follows the angle on every drag event in both modes, before the
				    // direction keys are updated.
				    touch_x = (int)(origin_x + radius * Math.cos(radian));
				    touch_y = (int)(origin_y + radius * Math.sin(radian));		
				    if(!g_MainCanvas.SManage.SHero.isSuper){
				    	// Normal-mode drag has four sectors of unequal width. Left covers |degree|
				    	// of 110 or more and right covers |degree| up to 70. Down runs from 70 to
				    	// 110, below the centre, and up runs from -110 to -70. Example: a degree
				    	// of 100 selects down and key -2.
				    	if((degree>=-180&&degree<=-110)||(degree>=110&&degree<=180)){	
				    		    if(!pointerLEFT){
				    		    	   // Moving into a new sector first releases the key that was
				    		    	   // held and clears the four direction flags, then records
				    		    	   // the new key. This keeps only one stick key active at a
				    		    	   // time.
				    		    	   if(touch_key!=-3){
					    				   touch_UP=false;
					    				   touch_DOWN=false;
					    				   touch_LEFT=false;
					    				   touch_RIGHT=false;
					    				   g_MainCanvas.keyReleased(touch_key);
					    				   touch_key=-3;
					    			   }
					    			//斜向按键的处理，如果有组合键，则去掉组合键
					    			if((g_MainCanvas.SManage.SHero.heroKey&4)==4){
					    				g_MainCanvas.keyReleased(-4);
									}
					    		   if((g_MainCanvas.SManage.SHero.heroKey&8)==8){
							    		g_MainCanvas.keyReleased(-1);
							    		}
					    		   if((g_MainCanvas.SManage.SHero.heroKey&16)==16){
							    		g_MainCanvas.keyReleased(-2);
							    		}
			    				  
					    		     // This press runs on every drag event inside the sector, not
					    		     // only when the sector changes.
					    		     g_MainCanvas.keyPressed(-3);
					    			  touch_LEFT=true;
				    		    }
				     }else if((degree>=-70&&degree<=0)||(degree>=0&&degree<=70)){
				    		 if(!pointerRIGHT){
					    		       if(touch_key!=-4){
					    				   touch_UP=false;
					    				   touch_DOWN=false;
					    				   touch_LEFT=false;
					    				   touch_RIGHT=false;
					    				   g_MainCanvas.keyReleased(touch_key);
					    				   touch_key=-4;
					    			   }
					    			//斜向按键的处理，如果有组合键，则去掉组合键
					    			if((g_MainCanvas.SManage.SHero.heroKey&2)==2){
					    				g_MainCanvas.keyReleased(-3);
									}
					    		   if((g_MainCanvas.SManage.SHero.heroKey&8)==8){
							    		g_MainCanvas.keyReleased(-1);
							    		}
					    		   if((g_MainCanvas.SManage.SHero.heroKey&16)==16){
							    		g_MainCanvas.keyReleased(-2);
							    		}
				    		  
					    		     g_MainCanvas.keyPressed(-4);
					    			  touch_RIGHT=true;
				    		 }
							
				    	 } else if((degree>70&&degree<=90)||(degree>90&&degree<110)){
				    		    if(!pointerUP){
				    		    	   if(touch_key!=-2){
					    				   touch_UP=false;
					    				   touch_DOWN=false;
					    				   touch_LEFT=false;
					    				   touch_RIGHT=false;
					    				   g_MainCanvas.keyReleased(touch_key);
					    				   touch_key=-2;
					    			   }
					    				//斜向按键的处理，如果有组合键，则去掉组合键
					    				if((g_MainCanvas.SManage.SHero.heroKey&2)==2){
						    				g_MainCanvas.keyReleased(-3);
										}
					    				if((g_MainCanvas.SManage.SHero.heroKey&8)==8){
						    				g_MainCanvas.keyReleased(-1);
										}
			    				   if((g_MainCanvas.SManage.SHero.heroKey&16)==16){
						    		g_MainCanvas.keyReleased(-2);
						    		}
				    				g_MainCanvas.keyPressed(-2);
				    				touch_DOWN=true;
				    		    }
				    	 }else if((degree>-110&&degree<=-90)||(degree>-90&&degree<-70)){
				    		 if(!pointerUP){
						    		if( touch_key!=-1){
					    				   touch_UP=false;
					    				   touch_DOWN=false;
					    				   touch_LEFT=false;
					    				   touch_RIGHT=false;
					    				   g_MainCanvas.keyReleased(touch_key);
					    				   touch_key=-1;
					    			}
						    		if((g_MainCanvas.SManage.SHero.heroKey&2)==2){
						    				g_MainCanvas.keyReleased(-3);
											}
						    		if((g_MainCanvas.SManage.SHero.heroKey&8)==8){
						    				g_MainCanvas.keyReleased(-1);
											}
						    		if((g_MainCanvas.SManage.SHero.heroKey&16)==16){
						    			  g_MainCanvas.keyReleased(-2);	
						    			}
			    			  
						    		  g_MainCanvas.keyPressed(-1);
				    				  touch_UP=true;
				    		 }
				    	 }
				     }else{
							// Super-mode drag uses the same four 90° sectors and left-half limit
							// as TouchPress, so a drag past x 240 changes no keys but still moves
							// the knob.
							if(x<=WIDTH/2){
								if((degree>=-135&&degree<=-90)||(degree>-90&&degree<-45)){
									if(!pointerUP){
										if(touch_key!=-1){
											touch_UP=false;
											touch_DOWN=false;
											touch_LEFT=false;
											touch_RIGHT=false;
											g_MainCanvas.keyReleased(touch_key);
											touch_key=-1;
										}
										// In super mode each sector releases the three other
										// direction bits from heroKey. For up, bits 2, 4 and 16
										// are released before -1 is pressed.
										if((g_MainCanvas.SManage.SHero.heroKey&2)==2){
											g_MainCanvas.keyReleased(-3);
										}
										if((g_MainCanvas.SManage.SHero.heroKey&4)==4){
											g_MainCanvas.keyReleased(-4);
										}
										if((g_MainCanvas.SManage.SHero.heroKey&16)==16){
						    			  g_MainCanvas.keyReleased(-2);	
						    			}
							  
										  g_MainCanvas.keyPressed(-1);
										  touch_UP=true;
									}
								}else if((degree>=45&&degree<=90)||(degree>90&&degree<=135)){
									if(!pointerDOWN){
								    	   if(touch_key!=-2){
					    				   touch_UP=false;
					    				   touch_DOWN=false;
					    				   touch_LEFT=false;
					    				   touch_RIGHT=false;
					    				   g_MainCanvas.keyReleased(touch_key);
					    				   touch_key=-2;
				    				   }
			    				   if((g_MainCanvas.SManage.SHero.heroKey&2)==2){//判断是否存在组合键
					    						g_MainCanvas.keyReleased(-3);//如果存在组合键，先释放所有组合键
			    				   }
			    				   if((g_MainCanvas.SManage.SHero.heroKey&4)==4){
						    		g_MainCanvas.keyReleased(-4);
			    				   }
			    				   if((g_MainCanvas.SManage.SHero.heroKey&8)==8){
						    		g_MainCanvas.keyReleased(-1);
			    				   }
			    				   g_MainCanvas.keyPressed(-2);
			    				   touch_DOWN=true;
				    		    }
				    	 }else if((degree>135&&degree<=180)||(degree>=-180&&degree<-135)){
				    		 if(!pointerLEFT){
					    		     if(touch_key!=-3){
					    				   touch_UP=false;
					    				   touch_DOWN=false;
					    				   touch_LEFT=false;
					    				   touch_RIGHT=false;
					    				   g_MainCanvas.keyReleased(touch_key);
					    				   touch_key=-3;
					    			   }
									if((g_MainCanvas.SManage.SHero.heroKey&4)==4){
					    			g_MainCanvas.keyReleased(-4);
									}
								    if((g_MainCanvas.SManage.SHero.heroKey&8)==8){
						    		g_MainCanvas.keyReleased(-1);
									}
							    	if((g_MainCanvas.SManage.SHero.heroKey&16)==16){
						    		g_MainCanvas.keyReleased(-2);
									}
					    		    g_MainCanvas.keyPressed(-3);
					    			touch_LEFT=true;
				    		 }
				    	 }else if((degree>=0&&degree<45)||(degree>=-45&&degree<0)){
				    		 if(!pointerRIGHT){
				    			   if(touch_key!=-4){
					    				   touch_UP=false;
					    				   touch_DOWN=false;
					    				   touch_LEFT=false;
					    				   touch_RIGHT=false;
					    				   g_MainCanvas.keyReleased(touch_key);
					    				   touch_key=-4;
					    			}
							    	if((g_MainCanvas.SManage.SHero.heroKey&2)==2){
							    		g_MainCanvas.keyReleased(-3);
									}
						    		if((g_MainCanvas.SManage.SHero.heroKey&8)==8){
								    		g_MainCanvas.keyReleased(-1);
									}
								    if((g_MainCanvas.SManage.SHero.heroKey&16)==16){
							    		g_MainCanvas.keyReleased(-2);
									}
					    		   g_MainCanvas.keyPressed(-4);
					    		   touch_RIGHT=true;
				    		 }
						  }
						}
				    }
				}
			}
			 
		}

}
}
