/*
 * Holds a list of advertised apps as fetched with Vdx.file.getRemoteFile. FreeGamesScreen reads it
 * as Ads, and AnnouncementDialog reads a single SubAd.
 */
package com.game.framework;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Ads {

	public SubAd[] data;

	public static class SubAd {

		public String back_url;
		public String click_url;
		public String dev_name;
		public String desc;
		public String panel_small;
		public String app_type;
		public String name;
		public String panel_large;
		public String icon_url;
		public String banner_small;
		public String banner_large;
		public String show_cb_url;
		public String banner_middle;
		public String title;

		/**
		 * No shown code sets bitmap or textureRegion. The screens here turn banner_small into an
		 * image through Vdx.graphics.getRemoteImage instead.
		 */
		public Object bitmap;
		public TextureRegion textureRegion;

		@Override
		public String toString() {
			// The output lists the text fields up to banner_middle and leaves out title, bitmap
			// and textureRegion.
			StringBuffer buff = new StringBuffer();
			buff.append("back_url=" + back_url)
				.append(",").append("click_url=" + click_url)
				.append(",").append("dev_name=" + dev_name)
				.append(",").append("desc=" + desc)
				.append(",").append("panel_small=" + panel_small)
				.append(",").append("app_type=" + app_type)
				.append(",").append("name=" + name)
				.append(",").append("panel_large=" + panel_large)
				.append(",").append("icon_url=" + icon_url)
				.append(",").append("banner_small=" + banner_small)
				.append(",").append("banner_large=" + banner_large)
				.append(",").append("show_cb_url=" + show_cb_url)
				.append(",").append("banner_middle=" + banner_middle)
			;
			return buff.toString();
		}
	}

}
