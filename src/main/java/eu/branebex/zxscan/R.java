package eu.branebex.zxscan;

public final class R {
	public static final class array {
		public static final int xz_country_codes = 2131099650;
	}
	public static final class color {
		public static final int zx_contents_text = 2131230858;
		public static final int zx_encode_view = 2131230859;
		public static final int zx_help_button_view = 2131230860;
		public static final int zx_help_view = 2131230861;
		public static final int zx_possible_result_points = 2131230862;
		public static final int zx_result_image_border = 2131230863;
		public static final int zx_result_minor_text = 2131230864;
		public static final int zx_result_points = 2131230865;
		public static final int zx_result_text = 2131230866;
		public static final int zx_result_view = 2131230867;
		public static final int zx_sbc_header_text = 2131230868;
		public static final int zx_sbc_header_view = 2131230869;
		public static final int zx_sbc_layout_view = 2131230870;
		public static final int zx_sbc_list_item = 2131230871;
		public static final int zx_sbc_page_number_text = 2131230872;
		public static final int zx_sbc_snippet_text = 2131230873;
		public static final int zx_share_text = 2131230874;
		public static final int zx_status_text = 2131230875;
		public static final int zx_transparent = 2131230876;
		public static final int zx_viewfinder_frame = 2131230877;
		public static final int zx_viewfinder_laser = 2131230878;
		public static final int zx_viewfinder_mask = 2131230879;
	}
	public static final class drawable {
		public static final int launcher_icon = 2130837581;
		public static final int share_via_barcode = 2130837614;
		public static final int shopper_icon = 2130837615;
	}
	public static final class id {
		public static final int preview_view = 2131296312;
		public static final int viewfinder_view = 2131296313;
		public static final int zx_decode = 2131296283;
		public static final int zx_decode_failed = 2131296284;
		public static final int zx_decode_succeeded = 2131296285;
		public static final int zx_launch_product_query = 2131296286;
		public static final int zx_quit = 2131296287;
		public static final int zx_restart_preview = 2131296288;
		public static final int zx_return_scan_result = 2131296289;
		public static final int zx_search_book_contents_failed = 2131296290;
		public static final int zx_search_book_contents_succeeded = 2131296291;
	}
	public static final class layout {
		public static final int capture = 2130903051;
	}
	public static final class raw {
		public static final int beep = 2131034112;
	}
	public static final class string {
		public static final int zx_close = 2131558584;
		public static final int zx_error = 2131558585;
		public static final int zx_msg_default_status = 2131558586;
		public static final int zx_unexpected_camera_error = 2131558587;
	}
}
