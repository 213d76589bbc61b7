package mellaren.id;

public final class R {
  private R() {
  }

  public static final class color {
    public static int md_theme_dark_background = 2131034803;

    public static int md_theme_dark_error = 2131034804;

    public static int md_theme_dark_errorContainer = 2131034805;

    public static int md_theme_dark_onBackground = 2131034806;

    public static int md_theme_dark_onError = 2131034807;

    public static int md_theme_dark_onErrorContainer = 2131034808;

    public static int md_theme_dark_onPrimary = 2131034809;

    public static int md_theme_dark_onPrimaryContainer = 2131034810;

    public static int md_theme_dark_onSecondary = 2131034811;

    public static int md_theme_dark_onSecondaryContainer = 2131034812;

    public static int md_theme_dark_onSurface = 2131034813;

    public static int md_theme_dark_onSurfaceVariant = 2131034814;

    public static int md_theme_dark_outline = 2131034815;

    public static int md_theme_dark_primary = 2131034816;

    public static int md_theme_dark_primaryContainer = 2131034817;

    public static int md_theme_dark_secondary = 2131034818;

    public static int md_theme_dark_secondaryContainer = 2131034819;

    public static int md_theme_dark_surface = 2131034820;

    public static int md_theme_dark_surfaceVariant = 2131034821;

    public static int md_theme_light_background = 2131034822;

    public static int md_theme_light_error = 2131034823;

    public static int md_theme_light_errorContainer = 2131034824;

    public static int md_theme_light_onBackground = 2131034825;

    public static int md_theme_light_onError = 2131034826;

    public static int md_theme_light_onErrorContainer = 2131034827;

    public static int md_theme_light_onPrimary = 2131034828;

    public static int md_theme_light_onPrimaryContainer = 2131034829;

    public static int md_theme_light_onSecondary = 2131034830;

    public static int md_theme_light_onSecondaryContainer = 2131034831;

    public static int md_theme_light_onSurface = 2131034832;

    public static int md_theme_light_onSurfaceVariant = 2131034833;

    public static int md_theme_light_outline = 2131034834;

    public static int md_theme_light_primary = 2131034835;

    public static int md_theme_light_primaryContainer = 2131034836;

    public static int md_theme_light_secondary = 2131034837;

    public static int md_theme_light_secondaryContainer = 2131034838;

    public static int md_theme_light_surface = 2131034839;

    public static int md_theme_light_surfaceVariant = 2131034840;

    public static int success_color = 2131034912;

    public static int warning_color = 2131034921;

    private color() {
    }
  }

  public static final class drawable {
    public static int app_icons = 2131165304;

    public static int bg_badge = 2131165307;

    public static int bg_button_danger = 2131165308;

    public static int bg_button_primary = 2131165309;

    public static int bg_button_secondary = 2131165310;

    public static int bg_chip = 2131165311;

    public static int bg_chip_disabled = 2131165312;

    public static int bg_dot_active = 2131165313;

    public static int bg_dot_inactive = 2131165314;

    public static int bg_edittext = 2131165315;

    public static int bg_fab = 2131165316;

    public static int bg_search_bar = 2131165317;

    public static int bg_surface_rounded = 2131165318;

    public static int ic_launcher_background = 2131165342;

    public static int ic_launcher_foreground = 2131165343;

    public static int ic_state_empty = 2131165352;

    public static int ic_state_error = 2131165353;

    private drawable() {
    }
  }

  public static final class font {
    public static int plus_jakarta_sans = 2131230720;

    public static int plus_jakarta_sans_bold = 2131230721;

    public static int plus_jakarta_sans_medium = 2131230722;

    public static int plus_jakarta_sans_regular = 2131230723;

    private font() {
    }
  }

  public static final class id {
    public static int appBarLayout = 2131296336;

    public static int badgeNotification = 2131296344;

    public static int bgDim = 2131296350;

    public static int btnAgree = 2131296358;

    public static int btnBack = 2131296359;

    public static int btnCancel = 2131296360;

    public static int btnCancelOrder = 2131296361;

    public static int btnCheckStatus = 2131296362;

    public static int btnCopyInvoice = 2131296363;

    public static int btnCopyPassword = 2131296364;

    public static int btnCopyUsername = 2131296365;

    public static int btnDownloadQr = 2131296366;

    public static int btnInvoice = 2131296367;

    public static int btnNext = 2131296368;

    public static int btnOpenApp = 2131296369;

    public static int btnStateAction = 2131296370;

    public static int btnSubmit = 2131296371;

    public static int btnSync = 2131296372;

    public static int cardCredentials = 2131296377;

    public static int cardQr = 2131296378;

    public static int cardStatus = 2131296379;

    public static int cardVariant = 2131296380;

    public static int etCustomer = 2131296458;

    public static int etEmail = 2131296459;

    public static int etInvoice = 2131296460;

    public static int etQty = 2131296461;

    public static int etSearch = 2131296462;

    public static int etWhatsapp = 2131296463;

    public static int fabMain = 2131296467;

    public static int fabOrders = 2131296468;

    public static int fabRowOrders = 2131296469;

    public static int header = 2131296496;

    public static int ivBannerImage = 2131296518;

    public static int ivCover = 2131296519;

    public static int ivDetailCover = 2131296520;

    public static int ivLogo = 2131296521;

    public static int ivMenu = 2131296522;

    public static int ivNotification = 2131296523;

    public static int ivQrCode = 2131296524;

    public static int ivStateIcon = 2131296525;

    public static int layoutBadges = 2131296530;

    public static int layoutContent = 2131296531;

    public static int layoutDots = 2131296532;

    public static int layoutFabMenu = 2131296533;

    public static int layoutState = 2131296534;

    public static int progressBar = 2131296657;

    public static int rvProducts = 2131296675;

    public static int rvVariants = 2131296676;

    public static int shimmerLayout = 2131296702;

    public static int tilSearch = 2131296769;

    public static int tvChipStock = 2131296787;

    public static int tvCustomerName = 2131296788;

    public static int tvDetailDescription = 2131296789;

    public static int tvHeaderTitle = 2131296790;

    public static int tvInvoiceId = 2131296791;

    public static int tvPackageName = 2131296792;

    public static int tvPassword = 2131296793;

    public static int tvProductDesc = 2131296794;

    public static int tvProductName = 2131296795;

    public static int tvProductPrice = 2131296796;

    public static int tvQrHint = 2131296797;

    public static int tvStateDesc = 2131296798;

    public static int tvStateTitle = 2131296799;

    public static int tvStatus = 2131296800;

    public static int tvStok = 2131296801;

    public static int tvTotalBayar = 2131296802;

    public static int tvTotalLabel = 2131296803;

    public static int tvUsername = 2131296804;

    public static int tvVarian = 2131296805;

    public static int tvVariantDesc = 2131296806;

    public static int tvVariantName = 2131296807;

    public static int tvVariantPrice = 2131296808;

    public static int tvVersionCode = 2131296809;

    public static int tvVersionName = 2131296810;

    public static int vCover = 2131296816;

    public static int vPrice = 2131296817;

    public static int vTitle = 2131296818;

    public static int vVariant = 2131296819;

    public static int vpBanner = 2131296829;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_about = 2131492892;

    public static int activity_checkout = 2131492893;

    public static int activity_main = 2131492894;

    public static int activity_order_detail = 2131492895;

    public static int activity_order_status = 2131492896;

    public static int activity_product_detail = 2131492897;

    public static int activity_terms = 2131492898;

    public static int activity_welcome = 2131492899;

    public static int item_banner = 2131492918;

    public static int item_product_grid = 2131492919;

    public static int item_product_variant = 2131492920;

    public static int item_skeleton_product = 2131492921;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131623936;

    private mipmap() {
    }
  }

  public static final class string {
    public static int account_credentials = 2131755035;

    public static int action_toggle_view = 2131755036;

    public static int app_name = 2131755038;

    public static int cancel_order = 2131755053;

    public static int check_invoice = 2131755057;

    public static int check_payment_status = 2131755058;

    public static int checkout = 2131755059;

    public static int contact_admin = 2131755061;

    public static int copied = 2131755062;

    public static int copy = 2131755063;

    public static int customer_name = 2131755064;

    public static int download_qr = 2131755065;

    public static int email = 2131755066;

    public static int empty_data = 2131755067;

    public static int error_fetch_desc = 2131755069;

    public static int invoice_number = 2131755076;

    public static int manage_orders = 2131755094;

    public static int no_internet = 2131755179;

    public static int ok = 2131755180;

    public static int order_summary = 2131755181;

    public static int out_of_stock = 2131755182;

    public static int password = 2131755183;

    public static int payment_status = 2131755189;

    public static int price_format = 2131755190;

    public static int product_empty_desc = 2131755191;

    public static int products = 2131755192;

    public static int qr_save_failed = 2131755193;

    public static int qr_saved = 2131755194;

    public static int quantity = 2131755195;

    public static int reload = 2131755196;

    public static int scan_qr = 2131755197;

    public static int select_variant = 2131755202;

    public static int server_error_desc = 2131755203;

    public static int server_error_title = 2131755204;

    public static int starts_from = 2131755207;

    public static int stock_available = 2131755209;

    public static int stock_only_info = 2131755210;

    public static int stock_variant_info = 2131755211;

    public static int submit_order = 2131755212;

    public static int sync_order = 2131755213;

    public static int total_payment = 2131755214;

    public static int username = 2131755215;

    public static int whatsapp_number = 2131755216;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_MellaRen = 2131821095;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 2131951616;

    public static int data_extraction_rules = 2131951617;

    private xml() {
    }
  }
}
