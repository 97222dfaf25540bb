/*
 * Holds the constants for fonts, image and sound keys, asset file paths and colours, plus prebuilt
 * scene2d styles. The style fields are built during class initialisation through Vdx.graphics, so
 * the first access to Names must come after Vdx.graphics can serve these fonts and images. Every
 * text style pairs colorFont with a font file and a size. hex2Rgb turns a hex colour string into
 * an opaque Color.
 */
package com.belnovio.kosakata;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.framework.Vdx;

public class Names {
	public static final int fontBig=64,fontMedium=32,fontSmall=16, fontReallyBig = 108;
	public static final String fontKindergarten="KGMissKindergarten.ttf",fontDrift = "Drift___.ttf", fontFlower = "MTF Flower Doodles.ttf";
	public static final String imgGear="gear",imgBackground="background",imgLogo="logo",imgCorporate="image/corporate.png";
	public static final String imgWrong="wrong",imgCorrect="correct",imgLFrame = "lframe", imgBackgroundDialog = "backgrounddialog"; 
	public static final String sndWoosh="sound/sndwoosh.ogg",sndCheer="sound/sndCheer.ogg",sndBoo="sound/sndBoo.ogg";
	public static final String sndWoow="sound/sndwooow.ogg",sndClick="sound/sndbuttonclick.ogg";
	public static final String mscBackground="music/mscBlekinge.ogg";
	public static final String filePosted="file/posted.json", fileSolved = "file/solved.json", fileLevel = "file/level.json";
	public static final String[] imgHelp={"help","helppress"},imgCheckbox={"uncheckbox","checkedcheckbox"};
	
	/**
	 * colorYellow has alpha 0. colorBackground and colorFont hold the same Color instances as
	 * Color.WHITE and Color.BLACK, so changing one in place changes the other.
	 */
	public static Color colorYellow = new Color(252 / 255f, 1, 0, 0), 
			colorBlack = Color.BLACK, 
			colorWhite = Color.WHITE, 
			colorBackground = colorWhite, colorFont = colorBlack, colorMenuScreen, 
			colorLevelScreen, colorSettingScreen;
	public static Color[] backgroundColors;
	static {
		// A palette of 23 colours parsed from hex strings; the trailing comma after the last entry
		// is legal in a Java array initialiser.
		backgroundColors = new Color[] {Color.valueOf("FF8362"), Color.valueOf("BB7365"), Color.valueOf("DEADA1"), Color.valueOf("3C4663"), Color.valueOf("6D748C"),
			Color.valueOf("F16745"), Color.valueOf("FFC65D"), Color.valueOf("7BC8A4"), Color.valueOf("4CC3D9"), Color.valueOf("93648D"),
			Color.valueOf("E14B3B"), Color.valueOf("1C8B98"), Color.valueOf("EDAA4E"), Color.valueOf("FCC059"), Color.valueOf("D1D2D5"),
			Color.valueOf("57BE85"), Color.valueOf("D87575"), Color.valueOf("7BCED7"), Color.valueOf("8F9194"), Color.valueOf("D1B37F"),
			Color.valueOf("D2D93B"), Color.valueOf("CAC37F"), Color.valueOf("E9D6C5"),
			
			};
		
		// These three screen colours are declared without values above, so they stay null until
		// class initialisation reaches this block.
		colorMenuScreen = Color.valueOf("116611");
		colorLevelScreen = Color.valueOf("DDC23F");
		colorSettingScreen = Color.valueOf("DEADA1");
	}
	
	public static TextButton.TextButtonStyle textButtonStyleCommon = new TextButton.TextButtonStyle() {
		{
			// The up and pressed drawables come from two different tiles of the split "buttons"
			// texture, [1][0] and [0][0].
			TextureRegion[][] tiles = Vdx.graphics.splitTexture("buttons", 2, 1);
			up = new TextureRegionDrawable(tiles[1][0]);
			down = new TextureRegionDrawable(tiles[0][0]);
			// colorFont is already set here because static fields initialise in textual order and
			// it is declared above.
			font = Vdx.graphics.getBitmapFont(Names.fontKindergarten, Names.fontMedium);
			fontColor = Names.colorFont;
		}
	};
	
	public static TextButton.TextButtonStyle textButtonStyleHelp = new TextButton.TextButtonStyle() {
		{
			// imgHelp holds the normal image key at index 0 and the pressed key at index 1.
			up = Vdx.graphics.getTextureRegionDrawable(imgHelp[0]);
			down = Vdx.graphics.getTextureRegionDrawable(imgHelp[1]);
		}
	};
	
	
	/**
	 * Five label styles, one per font and size pair; labelStyleLevelBig uses the Drift font at 108
	 * and labelStyleFlower the flower font at 64.
	 */
	public static Label.LabelStyle labelStyle = new Label.LabelStyle() {
		{
			font = Vdx.graphics.getBitmapFont(fontKindergarten, fontMedium);
			fontColor = colorFont;
		}
	}, labelStyleSmall = new Label.LabelStyle() {
		{
			font = Vdx.graphics.getBitmapFont(fontKindergarten, fontSmall);
			fontColor = colorFont;
		}
	}, labelStyleBig = new Label.LabelStyle() {
		{
			font = Vdx.graphics.getBitmapFont(fontKindergarten, fontBig);
			fontColor = colorFont;
		}
	}, labelStyleLevelBig = new Label.LabelStyle() {
		{
			font = Vdx.graphics.getBitmapFont(fontDrift, fontReallyBig);
			fontColor = colorFont;
		}
	}, labelStyleFlower = new Label.LabelStyle() {
		{
			font = Vdx.graphics.getBitmapFont(fontFlower, fontBig);
			fontColor = colorFont;
		}
	};
	
	public static CheckBox.CheckBoxStyle checkboxStyle = new CheckBox.CheckBoxStyle() {
		{
			font = Vdx.graphics.getBitmapFont(fontKindergarten, fontMedium);
			fontColor = colorFont;
			// imgCheckbox follows the same order: unchecked at index 0, checked at index 1.
			checkboxOff = Vdx.graphics.getTextureRegionDrawable(imgCheckbox[0]);
			checkboxOn = Vdx.graphics.getTextureRegionDrawable(imgCheckbox[1]);
		}
	};
	
	/**
	 * The body is empty, so every drawable field keeps its default null.
	 */
	public static ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle() {
		
	};
	
	/**
	 * Each hex pair is parsed as hexadecimal and scaled to 0-1, so "#102030" gives 16, 32 and 48
	 * over 255, fully opaque. The string needs at least seven characters, starting with a prefix
	 * character.
	 */
	public static Color hex2Rgb(String colorStr) {
	    // A pair that is not hex makes Integer.parseInt throw NumberFormatException, and
	    // characters after index 6 are ignored, so a trailing alpha pair has no effect.
	    return new Color(Integer.parseInt( colorStr.substring( 1, 3 ), 16 ) / 255f,
	    				Integer.parseInt( colorStr.substring( 3, 5 ), 16 ) / 255f,
	    				Integer.parseInt( colorStr.substring( 5, 7 ), 16 ) / 255f,
	    				1f);
	}
}
