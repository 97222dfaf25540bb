/*
 * Bundles a libGDX game's shared services into static singletons reached through Vdx: logging and
 * timers, JSON file storage, remote text and image downloads, stored settings, audio playback,
 * widget factories, asset loading and a fixed-size stage. The singletons are built in field order
 * the first time Vdx is touched. That must happen after the libGDX backend has set Gdx.app,
 * because every constructor logs through it. VAsset scans the atlas, font, sound and music folders
 * into fileInfoMap by extension and queues atlases and .ogg files. VGraphics then resolves atlas
 * regions and TrueType fonts through that map, VAudio fetches loaded sounds and music after
 * checking VApp's stored settings, and VStage builds its actors through VGraphics.
 */
package com.game.framework;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.SplitPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.StreamUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Vdx {
	//Social
	public static Social social;
	//Network
	public static Network network;
	//Commercial
	public static	Commercial commercial;	
	
	/**
	 * Default log tag, the simple name "Vdx". It is declared above util because VUtil's
	 * constructor reads it while the static fields are still being initialised.
	 */
	public static String LOG = Vdx.class.getSimpleName();
	public static  Game game = null;
	
	/**
	 * Static fields initialise top to bottom, and every constructor below logs through util, so
	 * util must stay first. Moved lower, it would still be null when the other constructors run
	 * and they would throw a NullPointerException.
	 */
	public static VUtil util = new VUtil();
	/**
	 * The stage is built during class initialisation, so it reads VStage.SCREEN_WIDTH and
	 * SCREEN_HEIGHT as they are at that moment.
	 */
	public static VStage stage = new VStage();
	/**
	 * Building VAsset scans the asset folders and queues atlases and sounds. Nothing is actually
	 * read until asset.update is called repeatedly.
	 */
	public static VAsset asset = new VAsset();
	public static VGraphics graphics = new VGraphics();
	public static VAudio audio = new VAudio();
	public static VApp app = new VApp();
	public static VAdd add = new VAdd();
	public static VFile file = new VFile();
	
	/**
	 * Each set/get pair writes an object as JSON or reads it back through libGDX Json. The pairs
	 * differ only in file type: internal, bundled with the app; local, in app storage; and
	 * external, on external storage.
	 */
	public static class VFile{
		public VFile(){
			util.log(LOG, "VFile constract");
		}
		
		/**
		 * 
		 * @param filename => file path, ex. '/main.dat'
		 * @param object => object yang akan dibuat json
		 */
		public void setInternal(String filename, Object object){
			FileHandle fh = Gdx.files.internal(filename);
			String jsontext = toJson(object);
			// Passing false to writeString replaces any existing content instead of appending to
			// it.
			fh.writeString(jsontext, false);
		}
		
		public FileHandle getInternalHandler(String filename){
			return Gdx.files.internal(filename);
		}
		/**
		 * 
		 * @param filename => file path, ex. '/main.dat'
		 * @param clazz => Initialisasi Array ex. Highscores[], Highscore.class untuk Array, 
		 * 			Highscore.class  utk Typical Object
		 */
		public <T> T getInternal(String filename, Class<T> clazz){
			FileHandle fh = Gdx.files.internal(filename);
			return fromJson(clazz, fh);
		}
		
		/**
		 * 
		 * @param filename => file path, ex. '/main.dat'
		 * @param object => object yang akan dibuat json
		 */
		public void setLocal(String filename, Object object){
			// Local files live in the application's own storage, so a highscore saved here can be
			// read back later with getLocal and the same class.
			FileHandle fh = Gdx.files.local(filename);
			String jsontext = toJson(object);
			fh.writeString(jsontext, false);
		}
		
		public FileHandle getLocalHandler(String filename){
			return Gdx.files.local(filename);
		}
		
		/**
		 * 
		 * @param filename => file path, ex. '/main.dat'
		 * @param clazz => Initialisasi Array ex. Highscores[], Highscore.class untuk Array, 
		 * 			Highscore.class  utk Typical Object
		 */
		public <T> T getLocal(String filename, Class<T> clazz){
			FileHandle fh = Gdx.files.local(filename);
			return fromJson(clazz, fh);
		}
		
		/**
		 * 
		 * @param filename => file path, ex. '/main.dat'
		 * @param object => object yang akan dibuat json
		 */
		public void setExternal(String filename, Object object){
			FileHandle fh = Gdx.files.external(filename);
			String jsontext = toJson(object);
			fh.writeString(jsontext, false);
		}
		
		public FileHandle getExternalHandler(String filename){
			return Gdx.files.external(filename);
		}
		
		/**
		 * 
		 * @param filename => file path, ex. '/main.dat'
		 * @param clazz => Initialisasi Array ex. Highscores[], Highscore.class untuk Array, 
		 * 			Highscore.class  utk Typical Object
		 */
		public <T> T getExternal(String filename, Class<T> clazz){
			FileHandle fh = Gdx.files.external(filename);
			return fromJson(clazz, fh);
		}
		
		/**
		 * Each call uses a fresh Json instance, so no serializer settings carry over from one call
		 * to the next.
		 */
		public <T> T fromJson(Class<T> clazz, FileHandle fh){
			return new Json().fromJson(clazz, fh);
		}
		
		public String toJson(Object object){
			return new Json().toJson(object);
		}
		
		/**
		 * Returns null both when the download fails, because readRemoteFile gave null, and when
		 * parsing throws. The stack trace is printed and the error goes no further, so callers
		 * must check for null.
		 */
		public <T> T getRemoteFile(String fileUrl, Class<T> t){		
			String jsonMsg = readRemoteFile(fileUrl);
			
			util.log("FILE URL ("+fileUrl+")");
			util.log("JSON START("+jsonMsg+")");
			if(jsonMsg != null){
				try{
					return new Json()
					.fromJson(t, jsonMsg);	
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			return null;
			
		}
		
		/**
		 * Reads the whole response as text. readLine drops line ends, so lines are joined with no
		 * separator: the lines "{", " \"a\":1" and "}" become "{ \"a\":1}", which is still valid
		 * JSON. Any exception yields null.
		 */
		public static String readRemoteFile(String fileUrl) {
			StringBuffer result = null;
			BufferedReader in = null;
			try {
				URL url = new URL(fileUrl);
			    in = new BufferedReader(
			                new InputStreamReader(url.openStream()));
			    result = new StringBuffer();
			    String str;
			    while ((str = in.readLine()) != null) {
			    	result.append(str);
			    }
				return result.toString().trim();
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				// Runs on success and on failure alike, and accepts the reader still being null
				// when opening the URL threw.
				StreamUtils.closeQuietly(in);
			}
			return null;
		}

	}
	
	public static class VAdd{
		public VAdd(){
			util.log(LOG, "VAdd constract");
		}
	}
	
	public static class VTable extends Table{

		/**
		 * Returns the table itself, so a chain of calls can end on the VTable.
		 */
		public VTable end() {
			return this;
		}
	}
	
	public static class VUtil{
		/**
		 * Seeded from the clock, so each run gives a different sequence.
		 */
		private Random random = new Random(System.currentTimeMillis());
		private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
		public VUtil(){
			log(LOG, "VUtil constract");
		}
		/**
		 * The tag is the base tag followed by a timestamp in day/month/year and millisecond time,
		 * so each entry shows when it was written.
		 */
		public void log(String message){
			Gdx.app.log(LOG+" "+ sdf.format(Calendar.getInstance().getTime()), message);
		}
		public void log(String tag, String message){
			Gdx.app.log(tag+" "+ sdf.format(Calendar.getInstance().getTime()), message);
		}
		public void log(Class clazz, String message){
			Gdx.app.log(clazz.getSimpleName()+" "+ sdf.format(Calendar.getInstance().getTime()), message);
		}
		/**
		 * Returns a value from 0 up to scope minus one: scope 6 gives 0 to 5. A scope of zero or
		 * below makes nextInt throw IllegalArgumentException.
		 */
		public int getRandom(int scope){
			return random.nextInt(scope);
		}
		public TextureRegionDrawable getTextureRegionDrawable(TextureRegion textureRegion){
			return new TextureRegionDrawable(textureRegion);
		}
		public void oneTimeTimer(float seconds, Timer.Task task){
			// Every call creates and starts its own Timer, so tasks scheduled through separate
			// calls run independently.
			Timer timer = new Timer();
			timer.schedule(task, seconds);
			timer.start();
		}
		
		/**
		 * The first run comes after seconds, and the task then repeats every seconds until it is
		 * cancelled.
		 */
		public void loopingTimer(float seconds, Timer.Task task){
			Timer timer = new Timer();
			timer.schedule(task, seconds, seconds);
			timer.start();
		}
		
		/**
		 * libGDX counts repeats after the first run, so countRepeat 2 runs the task three times,
		 * seconds apart. A negative count repeats forever.
		 */
		public void limitedTimer(float seconds, int countRepeat, Timer.Task task){
			Timer timer = new Timer();
			timer.schedule(task, seconds, seconds, countRepeat);
			timer.start();
		}
		
		/**
		 * Same as the full overload with zero offsets.
		 */
		public void pos(Actor base, Actor actor, Position position){
			pos(base, actor, position, 0f, 0f);
		}
		
		/**
		 * The nine positions form a 3x3 grid read left to right, top row first: ONE is the
		 * top-left corner and NINE is the bottom-right. All use base's width and height only, so
		 * they are relative to base's origin, as for an actor inside base. The offsets are applied
		 * after the anchor.
		 */
		public void pos(Actor base, Actor actor, Position position, float addX, float addY){
			// The checks are separate ifs, but an enum value matches only one of them. Example:
			// base 540x960, actor 100x50, TWO gives x=(540-100)/2=220 and y=960-50=910. A null
			// position matches none, leaving only the offsets.
			if(position == Position.ONE)
			actor.setPosition(0f, base.getHeight()-actor.getHeight());
			
			if(position == Position.TWO)
			actor.setPosition((base.getWidth()-actor.getWidth())/2f, base.getHeight()-actor.getHeight());
			
			if(position == Position.THREE)
			actor.setPosition(base.getWidth()-actor.getWidth(), base.getHeight()-actor.getHeight());
			
			if(position == Position.FOUR)
			actor.setPosition(0f, (base.getHeight()-actor.getHeight())/2f);
			
			if(position == Position.FIVE)
			actor.setPosition((base.getWidth()-actor.getWidth())/2f, (base.getHeight()-actor.getHeight())/2f);
			
			if(position == Position.SIX)
			actor.setPosition(base.getWidth()-actor.getWidth(), (base.getHeight()-actor.getHeight())/2f);
			
			if(position == Position.SEVEN)
			actor.setPosition(0f, 0f);
			
			if(position == Position.EIGHT)
			actor.setPosition((base.getWidth()-actor.getWidth())/2f, 0f);
			
			if(position == Position.NINE)
			actor.setPosition(base.getWidth()-actor.getWidth(), 0f);
			
			// Offsets are added to whatever position the actor now has. With a null position, this
			// just shifts the actor from where it already was.
			actor.setPosition(actor.getX()+addX, actor.getY()+addY);
		}
		public void origin(Actor actor, Position position){
			origin(actor, position, 0, 0);
		}
		/**
		 * Uses the same grid, but relative to the actor's own width and height, which sets the
		 * pivot for rotation and scaling. Example: for a 100x50 actor, FIVE gives origin (50,25)
		 * and THREE gives (100,50). The offsets are added afterwards.
		 */
		public void origin(Actor actor, Position position, float addX, float addY){
			if(position == Position.ONE)
			actor.setOrigin(0f, actor.getHeight());
			
			if(position == Position.TWO)
			actor.setOrigin(actor.getWidth()/2, actor.getHeight());
			
			if(position == Position.THREE)
			actor.setOrigin(actor.getWidth(), actor.getHeight());
			
			if(position == Position.FOUR)
			actor.setOrigin(0f, actor.getHeight()/2);
			
			if(position == Position.FIVE)
			actor.setOrigin(actor.getWidth()/2, actor.getHeight()/2);
			
			if(position == Position.SIX)
			actor.setOrigin(actor.getWidth(), actor.getHeight()/2);
			
			if(position == Position.SEVEN)
			actor.setOrigin(0f, 0f);
			
			if(position == Position.EIGHT)
			actor.setOrigin(actor.getWidth()/2, 0f);
			
			if(position == Position.NINE)
			actor.setOrigin(actor.getWidth(), 0f);
			
			actor.setOrigin(actor.getOriginX()+addX,
					actor.getOriginY()+addY);
		}
		
		public enum Position{
			ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE
		}
	}
	
	/**
	 * All settings share one Preferences store. Every setter flushes immediately and then reads
	 * the value back, so its return value is what was actually stored.
	 */
	public static class VApp{
		
		/**
		 * Fetched while VApp is being constructed, so Gdx.app must already exist at that point.
		 */
		private Preferences prefs = Gdx.app.getPreferences("vdx_preference");
		
		private String 
		PREF_MUSIC_KEY = "pref_music",
		PREF_SOUND_KEY = "pref_sound",
		PREF_VIBRATION_KEY = "pref_vibration",
		PREF_FIRSTTIME_KEY = "pref_firsttime",
		PREF_LANGUAGE_KEY = "pref_language";
        
        /**
         * Language codes stored under the language key. 0 is also the value returned when nothing
         * has been stored yet.
         */
        public int 
        LANGUAGE_BAHASA_VAL = 0,
        LANGUAGE_ENGLISH_VAL = 1;
		
		/**
		 * While true, every table made by VGraphics.getTable draws debug lines. It must be set to
		 * false before tables are made to hide them.
		 */
		public boolean debug = true;
		
		public VApp(){
			util.log(LOG, "VApp constract");
		}
		
		/**
		 * Returns true on the first call after install, or after setFirstTime(true), and at once
		 * stores false and flushes it. Every later call, including after a restart, returns false.
		 */
		public boolean isFirstTime(){
			boolean isFirstTime = prefs.getBoolean(PREF_FIRSTTIME_KEY, true);
			if (isFirstTime) {
				prefs.putBoolean(PREF_FIRSTTIME_KEY, false);
				prefs.flush();
			}
			return isFirstTime;
		}
		
		public boolean setFirstTime(boolean condition){
			prefs.putBoolean(PREF_FIRSTTIME_KEY, condition);
			prefs.flush();
			return prefs.getBoolean(PREF_FIRSTTIME_KEY, true);
		}

		public boolean isMusicOn() {
			// Music, sound and vibration all default to on until a value is stored.
			return prefs.getBoolean(PREF_MUSIC_KEY, true);
		}

		public boolean setMusic(boolean condition) {
			prefs.putBoolean(PREF_MUSIC_KEY, condition);
			prefs.flush();
			return isMusicOn();
		}

		public boolean isSoundOn() {
			return prefs.getBoolean(PREF_SOUND_KEY, true);
		}

		public boolean setSound(boolean condition) {
			prefs.putBoolean(PREF_SOUND_KEY, condition);
			prefs.flush();
			return isSoundOn();
		}

		public boolean isVibrationOn() {
			return prefs.getBoolean(PREF_VIBRATION_KEY, true);
		}

		public boolean setVibration(boolean condition) {
			prefs.putBoolean(PREF_VIBRATION_KEY, condition);
			prefs.flush();
			return isVibrationOn();
		}

		public int getLanguage() {
			return prefs.getInteger(PREF_LANGUAGE_KEY, LANGUAGE_BAHASA_VAL);
		}

		/**
		 * Any int is stored; it is not checked against the two language constants.
		 */
		public int setLanguage(int option) {
			prefs.putInteger(PREF_LANGUAGE_KEY, option);
			prefs.flush();
			return getLanguage();
		}
		
		/**
		 * Keys share the store used by the named settings, so setPref("pref_music", false) turns
		 * music off just as setMusic(false) does.
		 */
		public Boolean setPref(String key, boolean isOpen){
			prefs.putBoolean(key, isOpen);
			prefs.flush();
			return getPrefBoolean(key);
				
		}
		
		/**
		 * No default is passed, so a key that was never stored reads as false. The named setting
		 * getters default to true instead.
		 */
		public Boolean getPrefBoolean(String key){
			return prefs.getBoolean(key);			
		}
		
	}
	
	/**
	 * Sounds and music come from the asset manager, so a name must be an .ogg path queued by
	 * VAsset whose loading has finished. AssetManager.get throws otherwise. The last fetched Sound
	 * and Music are remembered for the stop methods.
	 */
	public static class VAudio{
		private Sound currSound;
		private Music currMusic;
		
		public VAudio(){
			util.log(LOG, "VAudio constract");
		}
		public Sound getSound(String name){
			// Updates currSound even when the sound is only fetched and not played.
			currSound = asset.get(name, Sound.class);
			return currSound;
		}
		
		public Music getMusic(String name){
			currMusic = asset.get(name, Music.class);
			return currMusic;
		}
		
		public void playMusic(String name){
			playMusic(name, false);
		}
		
		/**
		 * Does nothing while music is off. If the track is already playing, only its looping flag
		 * changes, so calling this every frame does not restart it. Starting a different track
		 * does not stop the one already playing.
		 */
		public void playMusic(String name, boolean loop){
			if (app.isMusicOn()) {
				Music music = getMusic(name);
				music.setLooping(loop);
				if (!music.isPlaying()){
					music.play();
				}
			}
		}

		public void playSound(String name){
			if (app.isSoundOn()) {
				// Each call starts another instance, so repeated calls can overlap.
				getSound(name).play();
			}
		}
		
		public void stopSound(){
			if(currSound!=null)
				currSound.stop();
					
		}
		
		public void stopMusic(){
			if(currMusic!=null)
					currMusic.stop();			
		}
	}
	
	/**
	 * Builds scene2d widgets and textures. Texture names are resolved either as files or as atlas
	 * regions through getTextureRegionDrawable.
	 */
	public static class VGraphics{
		public static final int NONE = 0;
		
		/**
		 * Cache of generated fonts, keyed by size, name and colour. Entries stay for the life of
		 * this VGraphics.
		 */
		private Map<String, BitmapFont> bitmapFontMap = new HashMap<String, BitmapFont>();
		
		
		public VGraphics(){
			util.log(LOG, "VGraphics constract");
		}
		
		public BitmapFont getBitmapFont(String fontname, int size){
			return getBitmapFont(fontname, size, Color.BLACK);
		}
		
		public BitmapFont getBitmapFont(String fontname, int size, Color color){
			// A TTF is rasterised only the first time a given size, name and colour are asked for,
			// and the font is cached under the concatenated key size+fontname+color. For example,
			// size 24 with "arial" in black gives the key "24arial000000ff". A name that matches no
			// listed .ttf returns null.
			if(asset.fileInfoMap.get("ttf") != null)
			for(FileInfo fi : asset.fileInfoMap.get("ttf")){
				if(fi.getName().equals(fontname)){
					
					if(bitmapFontMap.get(size+fontname+color) == null){
						
						util.log(LOG, "loadFonts " + fi.getPath() + " with size=" + size);
						String assetname = fi.getOsPath();
						
						FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(assetname));
						FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();
						param.size = size;
						BitmapFont font = generator.generateFont(param);
						font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
						font.setColor(color);
						bitmapFontMap.put(size+fontname+color, font);
						generator.dispose();
						
						util.log(LOG, "loadedFonts " + fi.getPath() + " with size=" + size);
						
					}
					
				}
			}
			
			return bitmapFontMap.get(size+fontname+color);
		}
		
		public Label getLabel(String text, Label.LabelStyle style) {
			return getLabel(text, style, Align.center);
		}
		
		/**
		 * The label wraps, so it breaks lines at its own width. It needs a width from a layout or
		 * from setWidth to wrap where intended.
		 */
		public Label getLabel(String text, Label.LabelStyle style, int align) {
			Label label = new Label(text, style);
			label.setAlignment(align);
			label.setWrap(true);
			return label;
		}
		
		/**
		 * One, two or three names become the up, down and checked drawables in that order. Any
		 * other count, including zero, gives null.
		 */
		public Button getButton(String... textures){
			return 
					(textures.length == 1)
					?new Button(getTextureRegionDrawable(textures[0]))
					:(textures.length == 2)
					?new Button(getTextureRegionDrawable(textures[0]), getTextureRegionDrawable(textures[1]))
					:(textures.length == 3)
					?new Button(getTextureRegionDrawable(textures[0]), getTextureRegionDrawable(textures[1]), getTextureRegionDrawable(textures[2]))
					:null;
		}
		
		public ImageButton getImageButton(String... textures){
			return getImageButton(null, textures);
		}
		
		/**
		 * Uses the same mapping of names to up, down and checked drawables as getButton, then
		 * applies the Param values.
		 */
		public ImageButton getImageButton(Param param, String... textures) {
			ImageButton imageButton = null;
			
			if(textures.length == 1){
				imageButton = new ImageButton(getTextureRegionDrawable(textures[0]));
			}
			
			if(textures.length == 2){
				imageButton = new ImageButton(getTextureRegionDrawable(textures[0]), getTextureRegionDrawable(textures[1]));
			}
			
			if(textures.length == 3){
				imageButton = new ImageButton(getTextureRegionDrawable(textures[0]), getTextureRegionDrawable(textures[1]), getTextureRegionDrawable(textures[2]));
			}
			property(param, imageButton);
			return imageButton;
		}
		
		public TextButton getTextButton(String text, TextButton.TextButtonStyle style, ClickListener clickListener){
			TextButton button = new TextButton(text, style);
			// The listener is optional; null leaves the button without one.
			if(clickListener!=null){
				button.addListener(clickListener);
			}
			return button;
		}
		
		public TextButton getTextButton(String text, TextButton.TextButtonStyle style){
			return new TextButton(text, style);
		}
		
		public Image getImage(String name){
			return getImage(null, name);
		}
		
		public Image getImage(Param param, String name){
			// The image takes its size from the drawable, and the Param width and height, when
			// set, override it.
			Image image = new Image(getTextureRegionDrawable(name));
			property(param, image);
			return image;
		}
		
		public static void main(String[] args) {
			String[] parts = "http://www.game-host.example/matching/tebakgambar.jpg".split("\\/");
			System.out.println("parts " + parts[parts.length-1]);
		}
		
		public Image getRemoteImage(String url){
			return getRemoteImage(url, null);
		}
		
		/**
		 * Caches by the last path segment of the URL: a URL ending in /img/a.png is stored locally
		 * as a.png. Once that file exists, no network request is made. Two URLs with the same last
		 * segment share one cached file.
		 */
		public Image getRemoteImage(String url, ClickListener listener){
			String[] parts = url.split("\\/");
			String filename = parts[parts.length-1];
			
			FileHandle fileHandle = file.getLocalHandler(filename);
			if(!fileHandle.exists()){
				HttpURLConnection con = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					// The empty file is created before the download; a failed download removes it
					// again, so a later call downloads anew.
					boolean success = fileHandle.file().createNewFile();
					if(success){
						con = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
						con.setDoInput(true);
						con.connect();
						is = con.getInputStream();
						int length;
						int off = 0;
						// The whole response is collected into one buffer of 1 MiB, which doubles
						// whenever a download fills it.
						byte[] out = new byte[1024*1024];
						while (true) {
							// Each read fills the space left in the buffer. Doubling as soon as it
							// is full keeps room for the next read: a 3 MiB response grows the
							// buffer from 1 to 2 to 4 MiB.
							length = is.read(out, off, out.length-off);
							if (length == -1) {
								break;
							}
							off += length;
							if (off == out.length) out = Arrays.copyOf(out, out.length * 2);
						}
						is.close();
						con.disconnect();
						
						fos = new FileOutputStream(fileHandle.file());
						fos.write(out, 0, off);
						fos.close();
						
						Vdx.util.log(Vdx.LOG, "Create commercial file " + fileHandle.file().getName());
						
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A failed download closes what it opened before its file is removed.
					StreamUtils.closeQuietly(is);
					StreamUtils.closeQuietly(fos);
					if (con != null) con.disconnect();
					fileHandle.delete();
					return null;
				}
			}
			
			// The handle is fetched again, and an image is built only if the file is there after
			// the download step.
			fileHandle = file.getLocalHandler(filename);
			
			Image image = null;
			if(fileHandle.exists()){
				// Every call creates a new Texture from the file, even when the file came from the
				// local cache. The caller owns that texture.
				image = new Image(new TextureRegionDrawable(new TextureRegion(new Texture(fileHandle))));
			}
			if(image!=null && listener != null){
				image.addListener(listener);
			}
			
			return image;
		}
		
		public CheckBox getCheckBox(String text, CheckBox.CheckBoxStyle style){
			return getCheckBox(text, style, null);
		}
		
		public CheckBox getCheckBox(String text, CheckBox.CheckBoxStyle style, ClickListener clickListener){
			CheckBox checkBox = new CheckBox(text, style);
			if(clickListener!=null){
				checkBox.addListener(clickListener);
			}
			return checkBox;
		}
		
		public TextField getTextField(String text, TextField.TextFieldStyle style){
			return new TextField(text, style);
		}
		public VTable getTable(boolean fullscreen){
			VTable table = new VTable();
			// With fullscreen true, the table sizes itself to its parent, which is the whole stage
			// when it is added at the root.
			table.setFillParent(fullscreen);
			if(app.debug)
			table.debug();
			return table;
		}
		
		public ButtonGroup getButtonGroup(Button... buttons){
			// With libGDX defaults, the group keeps exactly one of its buttons checked at a time.
			return new ButtonGroup<Button>(buttons);
		}
		
		public Stack getStack(){
			return new Stack();
		}
		
		public List getList(List.ListStyle style){
			// Items are Strings and are added later through setItems.
			return new List<String>(style);
		}
		
		public SelectBox getSelectBox(SelectBox.SelectBoxStyle style){
			return new SelectBox<String>(style);
		}
		
		public ProgressBar getProgressBar(float min, float max, float stepSize, boolean vertical, ProgressBar.ProgressBarStyle style){
			return new ProgressBar(min, max, stepSize, vertical, style);
		}
		
		public Slider getSlider(float min, float max, float stepSize, boolean vertical, Slider.SliderStyle style){
			return new Slider(min, max, stepSize, vertical, style);
		}
		
		public ScrollPane getScrollPane(Actor actor, ScrollPane.ScrollPaneStyle style){
			return new ScrollPane(actor, style);
		}
		
		public SplitPane getSplitPane(Actor firstWidget, Actor secondWidget, boolean vertical, SplitPane.SplitPaneStyle style){
			return new SplitPane(firstWidget, secondWidget, vertical, style);
		}
		
		public Window getWindow(String title, Window.WindowStyle style){
			return new Window(title, style);
		}
		
		public Touchpad getTouchpad(float deadzoneRadius, Touchpad.TouchpadStyle style){
			return new Touchpad(deadzoneRadius, style);
		}
		
		public Tree getTree(Tree.TreeStyle style){
			return new Tree(style);
		}
		
		public Group getGroup(float width, float height){
			Group group = getGroup();
			group.setSize(width, height);
			return group;
		}
		
		public Group getGroup(){
			return new Group();
		}
		
		public Dialog getDialog(String title, Window.WindowStyle windowStyle){
			return new Dialog(title, windowStyle);
		}
		
		public Sprite getSprite(String texture){
			return new Sprite(getTextureRegionDrawable(texture).getRegion());
		}
		
		/**
		 * Cuts the texture into a grid of equal tiles. Example: a 512x256 region with 2 rows and 4
		 * columns gives 128x128 tiles in a [2][4] array. Integer division drops leftover pixels,
		 * and a row or column count of 0 throws ArithmeticException.
		 */
		public TextureRegion[][] splitTexture(String texture, int row, int column) {
			util.log("texture="+texture+" "+row+" "+column);
			TextureRegionDrawable drawable = getTextureRegionDrawable(texture);
			TextureRegion textureRegion = drawable.getRegion();
		    int width =  textureRegion.getRegionWidth();
		    int height = textureRegion.getRegionHeight();
		    int tileWidth = width / column;
		    int tileHeight = height / row;
		    return textureRegion.split(tileWidth, tileHeight);
		}
		
		public Texture getTexture(String texture){
			// Each call loads a new Texture from the internal path.
			return new Texture(texture);
		}
		
		public TextureRegion getTextureRegion(String texture){
			return new TextureRegion(getTexture(texture));
		}
		
		public TextureRegionDrawable getTextureRegionDrawable(String texture){
			
			TextureRegionDrawable drawable = null;
			
			// a name with an extension is a file, otherwise it is looked up in the loaded atlases
			if(texture.indexOf(".")>0){
				drawable = new TextureRegionDrawable(getTextureRegion(texture));
			}else{
				// Atlases are searched in the order they were listed, and the first one containing
				// the region wins. Each atlas must be fully loaded, or asset.get throws. If no
				// atlas has the name, the result is null. A name whose only dot is at index 0 also
				// goes down this path.
				if(asset.fileInfoMap.get("atlas") != null)
				for(FileInfo fi: asset.fileInfoMap.get("atlas")){
					TextureAtlas atlas = asset.get(fi.getOsPath(), TextureAtlas.class);
					TextureAtlas.AtlasRegion region = atlas.findRegion(texture);
					if(region != null){
						drawable = new TextureRegionDrawable(region);
						break;
					}
				}
								
			}
			
			return drawable;
		}

				
		/**
		 * Applies only the Param fields that are not null, in the order shown. A null Param leaves
		 * the actor exactly as it was built.
		 */
		private void property(Param p, Actor actor){
			if(p!=null){
				if(p.x != null) {
					actor.setX(p.x);
				}
				if(p.y != null) {
					actor.setY(p.y);
				}
				if(p.touchable != null) {
					actor.setTouchable(p.touchable);
				}
				if(p.listener != null) {
					actor.addListener(p.listener);
				}
				if(p.visible != null) {
					actor.setVisible(p.visible);
				}
				if(p.zIndex != null) {
					actor.setZIndex(p.zIndex);
				}
				if(p.width != null) {
					actor.setWidth(p.width);
				}
				if(p.height != null) {
					actor.setHeight(p.height);
				}
			}
		}
		
	}
	
	public static class VAsset extends AssetManager{
		/**
		 * Keys are file extensions without the dot, such as "atlas", "ttf" and "ogg". Each list
		 * follows the scan order: atlas folder first, then font, sound and music.
		 */
		public Map<String, java.util.List<FileInfo>> fileInfoMap = new HashMap<String, java.util.List<FileInfo>>();
		/**
		 * Adds up frame times across update calls and is never reset, so the three second minimum
		 * counts from the first call. At 60 frames per second, that is about 180 calls.
		 */
		private float passDeltaTime = 0;
		private boolean lastResult = true;

		public VAsset(){
			util.log(LOG, "VAsset constract");
			FileHandle root = Gdx.files.internal("");
			readFileStructure(root);
			
			util.log(LOG, "Print");
			print();
			util.log(LOG, "Load All");
			loadAll();
			util.log(LOG, "Finish");
		}
		
		public synchronized boolean update(int minimumLoad) {
				passDeltaTime += Gdx.graphics.getDeltaTime();
				boolean passMinimumLoad = passDeltaTime >= 3f;
				// AssetManager.update advances the queued loads by one step and returns true only
				// once every queued asset is loaded.
				boolean loaded = super.update();
				// The result is fed back through lastResult, so a true is followed by a false on
				// the next call while both conditions still hold, then true again. Because
				// lastResult starts as true, the first call always returns false. A caller should
				// act on the first true and stop calling.
				lastResult = loaded && passMinimumLoad && !lastResult;
				return lastResult;
		}
		
		/**
		 * Lists only the direct children of the atlas, font, sound and music folders. Each file
		 * goes into the list for its extension, so matching extensions from different folders
		 * share one list.
		 */
		private  void readFileStructure(FileHandle proot){			
			java.util.List<FileInfo> fileInfos;
			
			
			for(FileHandle fh: proot.child("atlas").list()){
				fileInfos = fileInfoMap.get(fh.extension());
				if(fileInfos == null){
					fileInfos = new ArrayList<FileInfo>();
					fileInfoMap.put(fh.extension(), fileInfos);
				}
				fileInfos.add(new FileInfo(fh));
			}
			
			for(FileHandle fh: proot.child("font").list()){
				fileInfos = fileInfoMap.get(fh.extension());
				if(fileInfos == null){
					fileInfos = new ArrayList<FileInfo>();
					fileInfoMap.put(fh.extension(), fileInfos);
				}
				fileInfos.add(new FileInfo(fh));
			}
			
			for(FileHandle fh: proot.child("sound").list()){
				fileInfos = fileInfoMap.get(fh.extension());
				if(fileInfos == null){
					fileInfos = new ArrayList<FileInfo>();
					fileInfoMap.put(fh.extension(), fileInfos);
				}
				fileInfos.add(new FileInfo(fh));
			}
			
			for(FileHandle fh: proot.child("music").list()){
				fileInfos = fileInfoMap.get(fh.extension());
				if(fileInfos == null){
					fileInfos = new ArrayList<FileInfo>();
					fileInfoMap.put(fh.extension(), fileInfos);
				}
				fileInfos.add(new FileInfo(fh));
			}
			
						
		}
		
		private  void print(){
			for(String key: fileInfoMap.keySet()){
				util.log(LOG,"List of file of extension "+ key);
				if(fileInfoMap.get(key) != null)
				for(FileInfo fh: fileInfoMap.get(key)){
					util.log(LOG,"- " + fh.getOsPath());
				}
			}
		}
		
		/**
		 * AssetManager.load only queues assets. These calls read nothing themselves; loading
		 * happens in later update calls.
		 */
		private void loadAll() {
			loadSkin();
			loadTextureAtlas();
			loadImages();
			loadFonts();
			loadAnimations();
			loadSoundsAndMusics();
			
		}

		private void loadSkin(){
			
		}
		
		private void loadTextureAtlas(){
			if(fileInfoMap.get("atlas") != null)
			for(FileInfo fi : fileInfoMap.get("atlas")){
				String assetname = fi.getOsPath();
				util.log(LOG, "loadTextureAtlas " + assetname);
				load(assetname, TextureAtlas.class);
			}
		}
		
		private void loadImages(){
			
		}
		
		private void loadFonts(){
			
		}
		
		private void loadAnimations(){
			
		}

		private void loadSoundsAndMusics(){
			if(fileInfoMap.get("ogg") != null)
			for(FileInfo fi : fileInfoMap.get("ogg")){
				String assetname = fi.getOsPath();
				util.log(LOG, "loadSoundsMusic " + assetname);
				
				// The file-name prefix decides the type: snd_click.ogg is loaded as a Sound and
				// msc_theme.ogg as a Music. Any other name is logged as an error and is never
				// loaded.
				if (fi.getName().startsWith("snd")){
					load(assetname, Sound.class);
				}else if (fi.getName().startsWith("msc")){
					load(assetname, Music.class);
				}else{
					Gdx.app.error(LOG, "Invalid Sound n Music format name, sound start with snd, while music start with msc " + assetname);
				}
			}
		}

	}
	
	public static class VStage extends Stage{
		/**
		 * Read once, in the constructor. Vdx.stage is built during class initialisation, so
		 * changing these values afterwards does not resize it.
		 */
		public static int SCREEN_WIDTH = 540; 
		public static int SCREEN_HEIGHT = 960;
		private Color color = Color.WHITE;
		public VStage(){
			// The 540x960 world is scaled to fill the window and stretched whenever the window's
			// aspect ratio differs.
			super(new StretchViewport(SCREEN_WIDTH , SCREEN_HEIGHT));
			// Centres the camera at (270,480), so world (0,0) sits at the bottom-left corner of
			// the screen.
			getCamera().position.set(SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, 0f);
			util.log(LOG, "VStage constract");
			
			
		}
		
		public Sprite putSprite(Sprite sprite, float x, float y){
			// Draws the sprite's region at its natural size, ignoring the sprite's transform. The
			// batch must already be between begin and end.
			super.getBatch().draw(sprite, x, y);
			return sprite;
		}
		
		public Color putBackground(Color color){
			// Stores only the clear colour, which is applied on the next render.
			this.color = color;
			return color;
		}
		
		public Image putBackground(String name){
			Image image = graphics.getImage(name);
			// Actors draw in the order they were added, so this image covers everything added
			// before it. Calling it first keeps it behind later actors.
			addActor(image);
			return image;
		}
		
		public Image putImage(String name){
			Image image = graphics.getImage(name);
			addActor(image);
			return image;
		}
		
		public VTable putTable(boolean fullscreen){
			VTable table = graphics.getTable(fullscreen);
			addActor(table);
			return table;
		}
		
		public Button putButton( String... textures){
			Button button = graphics.getButton(textures);
			// Added at the stage root, so the button's position is in stage coordinates.
			addActor(button);
			return button;
		}
		
		public ImageButton putImageButton(String... textures){
			ImageButton button = graphics.getImageButton(textures);
			addActor(button);
			return button;
		}
		
		public void clear() {
			// Removes every actor, then installs this stage as the input processor and catches the
			// back key. On Android, back then arrives as a key event instead of closing the app.
			super.clear();
			Gdx.input.setInputProcessor(this);
			Gdx.input.setCatchBackKey(true);
		}
		
		/**
		 * Meant to run once per frame: clear to the background colour, advance actions by the
		 * frame time, then draw the actors.
		 */
		public void render(){
			Gdx.gl.glClearColor(color.r, color.g,color.b, color.a);
			Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);
			super.act();
			super.draw();
		}
		
	}

}
