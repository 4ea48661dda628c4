/*
 * Static helpers that tint a Drawable in place by setting a color-matrix filter on it. Every
 * tinting method first drops saturation to zero, so each pixel becomes a gray level, and then
 * multiplies red, green, blue and alpha by fixed factors, which gives the drawable a single-hue
 * look. Each method does nothing when given null, and setNoColorFilter removes whatever filter an
 * earlier call set.
 */
package com.lanvemex.square.emoji.pip;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;

public class Colormake {

	/**
	 * Setting a null filter clears any tint, so the drawable draws with its own colors again.
	 */
	public static void setNoColorFilter(Drawable d){
		if(d!=null)
			d.setColorFilter(null);
	}
	
	public static void setBlackAndWhiteColorFilter(Drawable d){
		if(d!=null){
			ColorMatrix cm = new ColorMatrix();
		    // With saturation 0 the matrix replaces red, green and blue with the same weighted
		    // brightness value, so the image is gray before any tint is added.
		    cm.setSaturation(0);
		    ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
			d.setColorFilter(cf);
		}
	}

	public static void setSepiaColorFilter(Drawable d){
		if(d!=null){

	        ColorMatrix colorMatrix = new ColorMatrix();
		    colorMatrix.setSaturation(0);

			ColorMatrix colorScale = new ColorMatrix();
			// Scales each gray channel, for example a gray level of 200 becomes red 200, green 190
			// and blue 164, which gives a warm brown tone.
			colorScale.setScale(1f, .95f, .82f, 1.0f);

			// setConcat(a, b) builds a times b, which applies b first: the gray conversion runs
			// before the channel scaling, so the scale factors tint gray levels rather than the
			// original colors.
			colorMatrix.setConcat(colorScale, colorMatrix);
			
			ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
			d.setColorFilter(cf);
		}
	}
	

	public static void SepiaColorFilter(Drawable d){
		if(d!=null){

	        ColorMatrix colorMatrix = new ColorMatrix();
		    colorMatrix.setSaturation(0);

			ColorMatrix colorScale = new ColorMatrix();
			colorScale.setScale(1f, .89f, .78f, 1.0f);

			colorMatrix.setConcat(colorScale, colorMatrix);
			
			ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
			d.setColorFilter(cf);
		}
	}

	public static void Color1(Drawable d){
		if(d!=null){

	        ColorMatrix colorMatrix = new ColorMatrix();
		    colorMatrix.setSaturation(0);

			ColorMatrix colorScale = new ColorMatrix();
			// Example: a gray level of 200 becomes red 200, green 158 and blue about 198.
			colorScale.setScale(1f, .79f, .988f, 1.0f);

			colorMatrix.setConcat(colorScale, colorMatrix);
			
			ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
			d.setColorFilter(cf);
		}
	}

	public static void Color2(Drawable d){
		if(d!=null){

	        ColorMatrix colorMatrix = new ColorMatrix();
		    colorMatrix.setSaturation(0);

			ColorMatrix colorScale = new ColorMatrix();
			// A red factor of 0 removes red completely, so only green and blue carry the gray
			// level.
			colorScale.setScale(0f, .69f, .888f, 1.0f);

			colorMatrix.setConcat(colorScale, colorMatrix);
			
			ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
			d.setColorFilter(cf);
		}
	}

	public static void Color3(Drawable d){
		if(d!=null){

	        ColorMatrix colorMatrix = new ColorMatrix();
		    colorMatrix.setSaturation(0);

			ColorMatrix colorScale = new ColorMatrix();
			// Factors above 1 brighten, and results clamp at 255: a gray level of 200 gives green
			// and blue of 300, which shows as 255.
			colorScale.setScale(0f, 1.5f, 1.5f, 1.0f);

			colorMatrix.setConcat(colorScale, colorMatrix);

			ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
			d.setColorFilter(cf);
		}
	}

	public static void Color4(Drawable d){
		if(d!=null){

	        ColorMatrix colorMatrix = new ColorMatrix();
		    colorMatrix.setSaturation(0);

			ColorMatrix colorScale = new ColorMatrix();
			colorScale.setScale(1.4f, 1.0f, 1.0f, 1.0f);

			colorMatrix.setConcat(colorScale, colorMatrix);
			
			ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
			d.setColorFilter(cf);
		}
	}

	public static void Color5(Drawable d){
		if(d!=null){

	        ColorMatrix colorMatrix = new ColorMatrix();
		    colorMatrix.setSaturation(0);

			ColorMatrix colorScale = new ColorMatrix();
			colorScale.setScale(1f, .55f, .78f, 1.0f);

			colorMatrix.setConcat(colorScale, colorMatrix);
			
			ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
			d.setColorFilter(cf);
		}
	}

	public static void Color6(Drawable d){
		if(d!=null){

	        ColorMatrix colorMatrix = new ColorMatrix();
		    colorMatrix.setSaturation(0);

			ColorMatrix colorScale = new ColorMatrix();
			// An alpha factor of 1.15 raises partly transparent pixels toward opaque, while fully
			// opaque pixels stay clamped at 255.
			colorScale.setScale(1f, .99f, .114f, 1.15f);

			colorMatrix.setConcat(colorScale, colorMatrix);
			
			ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
			d.setColorFilter(cf);
		}
	}

	public static void Color7(Drawable d){
		if(d!=null){

	        ColorMatrix colorMatrix = new ColorMatrix();
		    colorMatrix.setSaturation(0);

			ColorMatrix colorScale = new ColorMatrix();
			colorScale.setScale(1f, .53f, 1.0f, 1.0f);

			colorMatrix.setConcat(colorScale, colorMatrix);
			
			ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
			d.setColorFilter(cf);
		}
	}

	public static void Color8(Drawable d){
		if(d!=null){

	        ColorMatrix colorMatrix = new ColorMatrix();
		    colorMatrix.setSaturation(0);

			ColorMatrix colorScale = new ColorMatrix();
			// Only green survives, at 0.7 of the gray level, so the drawable shows as dark green.
			colorScale.setScale(0f, .7f, 0f, 1.2f);

			colorMatrix.setConcat(colorScale, colorMatrix);
			
			ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
			d.setColorFilter(cf);
		}
	}
}
